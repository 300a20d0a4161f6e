/*
 * Splits a buffer into a 4-byte first part, a 4-byte second part, and 2-byte parts copied out of
 * the rest, which nextPart returns one by one. For example, a 12-byte buffer yields two parts,
 * taken from offsets 8 and 10. Odd-length input leaves the parser invalid with no parts, and
 * nextPart then returns null.
 */
package com.s.hq;

import com.s.ep.ByteBuffer2;

import java.util.ArrayList;

public final class PayloadParser {
    private boolean valid;
    private ArrayList<ByteBuffer2> parts;
    private ByteBuffer2 firstPart;
    private ByteBuffer2 secondPart;
    private int cursor;
    private int count;


    // Layout: 4-byte first part, 4-byte second part, then 2-byte parts
    public PayloadParser(ByteBuffer2 input) {
        if (input.length() % 2 != 0) {
            valid = false;
            return;
        }
        valid = true;
        parts = new ArrayList<>();
        firstPart = input.slice(0, 4);
        secondPart = input.slice(4, 8);
        ByteBuffer2 remainder = input.slice(8, input.length());
        for (int i = 0; i < remainder.length(); i += 2) {
            ByteBuffer2 part = ByteBuffer2.copyOf(remainder.slice(i, i + 2));
            parts.add(part);
            count++;
        }

    }

    public final ByteBuffer2 getFirstPart() { return firstPart; }
    public final ByteBuffer2 getSecondPart() { return secondPart; }
    public final ByteBuffer2 nextPart() {
        // count always equals the number of parts added, so the cursor never indexes past the
        // list.
        if (cursor >= count) return null;
        return parts.get(cursor++);
    }
    public final boolean hasNextPart() {
        return cursor < count;
    }
    public final boolean isValid() { return valid; }
}

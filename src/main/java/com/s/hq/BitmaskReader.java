/*
 * Decodes a byte array of 4-byte records into a flat list of BitmaskEntry objects, one for each id
 * in each record's range, and hands them out in order. Null input, a length that is not a multiple
 * of 4, or any invalid record leaves the reader with no entries and valid set to false. nextEntry
 * marks the first unused entry and remembers it, and hasFlaggedCurrent then checks that entry.
 * allConsumed and markAllConsumed read or set the used marks of every entry.
 */
package com.s.hq;

import java.util.ArrayList;

public final class BitmaskReader {
    private ArrayList<BitmaskEntry> entries = new ArrayList<>();
    private byte[] data;
    private BitmaskEntry current;
    private boolean valid = true;

    public BitmaskReader(byte[] input) {
        if (input == null || input.length % 4 != 0) {
            valid = false;
            return;
        }
        data = input;
        entries = new ArrayList<>();
        // Each 4-byte record: group (bits 3-7 of the first byte), first id, last id, number of flagged ids
        for (int i = 0; i < data.length; i += 4) {
            byte group  = (byte) ((data[i] >> 3) & 0x1F);
            // Bytes are signed, so ids of 0x80 and above read as negative and fail the start <= 0
            // or end <= 0 check. Valid ids therefore run from 1 to 127.
            int start = data[i + 1];
            byte end   = data[i + 2];
            byte flaggedCount = data[i + 3];
            if (group <= 0 || group >= 31 || start <= 0 || end <= 0
                    || start > end
                    || flaggedCount < 0 || flaggedCount > (end - start + 1)) {
                // Entries added by earlier valid records are dropped, so one bad record anywhere
                // rejects the whole input.
                entries.clear();
                valid = false;
                return;
            }
            for (int id = start; id <= end; id++) {
                // The first flaggedCount ids of the range are flagged. Example: ids 2 to 5 with a count of 2
                // flag ids 2 and 3.
                boolean flag = flaggedCount > 0;
                if (flag) flaggedCount = (byte) (flaggedCount - 1);
                entries.add(new BitmaskEntry(group, (byte) id, flag));
            }

        }
    }

    public final BitmaskEntry nextEntry() {
        // Scans from the start on each call, so later calls walk past every used entry first.
        // Returns null once all entries are used.
        for (BitmaskEntry e : entries) {
            if (!e.isUsed()) {
                e.markUsed();
                current = e;
                return e;
            }
        }
        return null;
    }

    public final boolean hasFlaggedCurrent() {
        return current != null && current.isFlagged();
    }

    public final boolean allConsumed() {
        for (BitmaskEntry e : entries) {
            if (!e.isUsed()) return false;
        }
        return true;
    }

    public final void markAllConsumed() {
        for (BitmaskEntry e : entries) {
            e.markUsed();
        }
    }
}

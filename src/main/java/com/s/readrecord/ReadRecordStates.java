/*
 * Builds the two Identifier values that name the read record step's states and hands them out
 * through two accessors. The constructor calls decode four times with arguments mixed from
 * constants and Android API results. It interns every result and wraps the last two as identifiers
 * in the root namespace. decode builds text from the static tables while holding DecodeState.lock.
 * Each accessor call also moves the static counters flowCounter and flowState.
 */
package com.s.readrecord;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.model.Identifier;
import com.s.ids.Namespace;
import com.s.text.DecodeState;

/**
 * Holds the identifiers of the two states of the read record step.
 */
public final class ReadRecordStates {

    private static int indexOffset = -1690799147;
    private static int lengthOffset = 10;
    private static int flowState;
    /**
     * Read by decode only when decodeBytes is null.
     */
    private static short[] decodeShorts;
    private static int charOffset = -910081022;
    private static int flowCounter = 1;
    private static byte[] decodeBytes = {-6, 19, 34, 21, 22, -125, -106, -112, -112, -114, -97, -124, -124, -84, -125,
            -108, -99, -113, -124, -124, -84, -108, -115, -124, -124, -98, -108, -102, 120, -87, -118, -106, -122, -100,
            -103, 123};
    private final String label;
    private final String secondLabel;
    private Identifier startState;
    private Identifier recordState;

    /**
     * Each decode call takes a start character, an xor key, a table index, an addend and a length,
     * in that order, and writes its string into a one-element array.
     */
    public ReadRecordStates() {
        int labelCharBase = 910081095 - Color.green(0);
        byte labelKey = (byte) KeyEvent.normalizeMetaState(0);
        int labelIndex = 1690799147 - (KeyEvent.getMaxKeyCode() >> 16);
        short labelAddend = (short) (View.MeasureSpec.makeMeasureSpec(0, 0) - 26);
        int labelLength = ExpandableListView.getPackedPositionType(0L) - 11;
        Object[] labelOut = new Object[1];
        decode(labelCharBase, labelKey, labelIndex, labelAddend, labelLength, labelOut);
        label = ((String) labelOut[0]).intern();
        int secondCharBase = (ViewConfiguration.getFadingEdgeLength() >> 16) + 910081109;
        byte secondKey = (byte) KeyEvent.keyCodeFromString("");
        int secondIndex = 1690799151 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        long uptimeMillis = SystemClock.uptimeMillis();
        // Only the sign of uptimeMillis (-1, 0 or 1) reaches the addend, so the clock's actual
        // value does not matter here.
        short secondAddend = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 110);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int secondLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 11;
        Object[] secondOut = new Object[1];
        decode(secondCharBase, secondKey, secondIndex, secondAddend, secondLength, secondOut);
        secondLabel = ((String) secondOut[0]).intern();
        int startCharBase = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 910081095;
        byte startKey = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
        int startIndex = 1690799147 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        short startAddend = (short) (-26 - (KeyEvent.getMaxKeyCode() >> 16));
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // The packed position is likewise reduced to its sign before being subtracted.
        int startLength = -12 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        Object[] startOut = new Object[1];
        decode(startCharBase, startKey, startIndex, startAddend, startLength, startOut);
        String startName = ((String) startOut[0]).intern();
        // The two labels above are kept as strings, but only this name and the next one become
        // state identifiers.
        startState = new Identifier(Namespace.root(), startName);
        int recordCharBase = View.getDefaultSize(0, 0) + 910081109;
        byte recordKey = (byte) (AndroidCharacter.getMirror('0') - 48);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int recordIndex = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1690799150;
        short recordAddend = (short) (111 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
        int recordLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 11;
        Object[] recordOut = new Object[1];
        decode(recordCharBase, recordKey, recordIndex, recordAddend, recordLength, recordOut);
        String recordName = ((String) recordOut[0]).intern();
        recordState = new Identifier(Namespace.root(), recordName);
    }

    /**
     * Each call writes new values into flowState and flowCounter, and throw null raises a
     * NullPointerException when a parity check hits. Trace from flowCounter 1: next is 66, which
     * is even, so there is no throw. state then becomes 89 and is stored in flowCounter; 89 is
     * odd, so the identifier is returned.
     */
    public final Identifier startState() {
        int unused = 2 % 2;
        int next = flowCounter + 65;
        int state = next % 128;
        flowState = state;
        if (next % 2 != 0) {
            throw null;
        }
        Identifier identifier = startState;
        state += 23;
        flowCounter = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return identifier;
    }

    /**
     * Reads flowCounter once and does not change it; flowState is written twice, and only counter
     * + 43 decides whether to throw. From flowCounter 1 that is 44, which is even, so the
     * identifier is returned.
     */
    public final Identifier recordState() {
        int unused = 2 % 2;
        int counter = flowCounter;
        int next = counter + 55;
        flowState = next % 128;
        int parity = next % 2;
        Identifier identifier = recordState;
        int after = counter + 43;
        flowState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return identifier;
    }

    // Decodes a string from the encoded tables into out[0].
    private static void decode(int charBase, byte xorKey, int index, short addend, int length, Object[] out) {
        String result;
        // The DecodeState fields are shared statics, so every read and write of them stays inside
        // this lock to keep concurrent decodes from interleaving.
        synchronized (DecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int offset = lengthOffset;
            int count = length + offset;
            int fromTable;
            if (count == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] table = decodeBytes;
                if (table != null) {
                    count = (byte) (table[indexOffset + index] + offset);
                } else {
                    count = (short) (decodeShorts[indexOffset + index] + offset);
                }
            }
            if (count > 0) {
                // Reading starts at the far end of the run and moves downward.
                DecodeState.index = index + count - 2 + indexOffset + fromTable;
                // The first character comes straight from charBase + charOffset; each later one is
                // the previous character plus ((entry + addend) ^ xorKey).
                DecodeState.current = (char) (charBase + charOffset);
                builder.append(DecodeState.current);
                DecodeState.previous = DecodeState.current;
                DecodeState.position = 1;
                while (DecodeState.position < count) {
                    byte[] table = decodeBytes;
                    if (table != null) {
                        // The post-decrement walks the table from higher to lower indexes.
                        byte encoded = table[DecodeState.index--];
                        DecodeState.current = (char) (DecodeState.previous + ((byte) (encoded + addend) ^ xorKey));
                    } else {
                        short encoded = decodeShorts[DecodeState.index--];
                        DecodeState.current = (char) (DecodeState.previous + ((short) (encoded + addend) ^ xorKey));
                    }
                    builder.append(DecodeState.current);
                    DecodeState.previous = DecodeState.current;
                    DecodeState.position++;
                }
            }
            result = builder.toString();
        }
        out[0] = result;
    }
}

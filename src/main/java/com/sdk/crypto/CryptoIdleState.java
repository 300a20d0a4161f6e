/*
 * Provides the flow's starting StateId. The constructor decodes one stored string twice with keys
 * derived from ViewConfiguration values; it keeps the first result as label and names a fresh
 * StateId with the second. initialState() returns that StateId while stepping two static counters
 * shared by every instance.
 */
package com.sdk.crypto;

import android.view.ViewConfiguration;

import com.sdk.codec.DecodeState;
import com.sdk.state.StateId;
import com.sdk.state.StateIdGenerator;

public final class CryptoIdleState {
    private static int stepCounter;
    private static long xorKey = -7742700189597580180L;
    private static int lastStep = 1;
    private final String label;
    private StateId startState;

    public CryptoIdleState() {
        // Both keys start at 29473 and are moved by shifted ViewConfiguration values, so the two
        // decodes give equal text only when both shifted terms are zero; intern() then makes them
        // the same String instance.
        int firstKey = 29473 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] firstResult = new Object[1];
        decode("\uc425\ub709\u2262\u9d4a", firstKey, firstResult);
        label = ((String) firstResult[0]).intern();
        int secondKey = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 29473;
        Object[] secondResult = new Object[1];
        decode("\uc425\ub709\u2262\u9d4a", secondKey, secondResult);
        String stateName = ((String) secondResult[0]).intern();
        startState = new StateId(StateIdGenerator.next(), stateName);
    }

    /**
     * Every call returns the same startState. Calls on any instance advance the shared static
     * counters.
     */
    public final StateId initialState() {
        int unused = 2 % 2;
        // The counters stay within 0..127: from stepCounter 0, lastStep becomes 71 and stepCounter
        // becomes (71 + 77) % 128 = 20.
        int next = stepCounter + 71;
        int step = lastStep = next % 128;
        int parity = next % 2;
        StateId state = startState;
        int following = step + 77;
        stepCounter = following % 128;
        if (following % 2 != 0) {
            throw null;
        }
        return state;
    }

    // Decodes an obfuscated string with the given key and stores it in result[0].
    private static void decode(String encoded, int key, Object[] result) {
        char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String decoded;
        // DecodeState's key and index are shared static fields, so they are set and used under its
        // lock; each char is XORed with index times key and with xorKey, then cut to 16 bits.
        synchronized (DecodeState.lock) {
            DecodeState.key = key;
            char[] output = new char[source.length];
            DecodeState.index = 0;
            while (DecodeState.index < source.length) {
                output[DecodeState.index] = (char) (int) (source[DecodeState.index] ^ DecodeState.index * DecodeState.key ^ xorKey);
                DecodeState.index++;
            }
            decoded = new String(output);
        }
        result[0] = decoded;
    }

}

/*
 * Builds a table that maps each OutcomeType to a small case number, 1 for TRY_AGAIN, 2 for
 * SELECT_NEXT and 3 for END_APPLICATION, with 0 for all other types. The static initializer fills
 * the key first, then sizes the table to the number of outcome types. It stores each case at an
 * index obtained by reflectively calling a no-argument OutcomeType method, whose name decodeString
 * builds. DefaultEntryPoint's RestartingListener reads the table to choose how to handle a
 * completed outcome.
 */
package com.gardatia.entrypoint;

import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;

public final class OutcomeSwitchMap {
    private static byte[] decodeKey = null;
    private static int decodeSeed = 0;
    public static final int[] $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType;

    static {
        try {
            // Must run before the switchIndex calls, because decodeString reads the key it sets.
            initDecodeTable();
            // Sized to the number of outcome types, so any index the reflective call yields for a
            // real type stays inside the table.
            $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType = new int[OutcomeType.values().length];
            byte first = 0;
            byte second = first;
            byte third = (byte) (second - 1);
            $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[switchIndex(OutcomeType.TRY_AGAIN, first, second, third)] = 1;
            $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[switchIndex(OutcomeType.SELECT_NEXT, first, second, third)] = 2;
            $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[switchIndex(OutcomeType.END_APPLICATION, first, second, third)] = 3;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Invokes the encoded no-argument method on the outcome type and returns its result.
    private static int switchIndex(OutcomeType type, byte first, byte second, byte third) throws Throwable {
        try {
            Object[] out = new Object[1];
            decodeString(first, second, third, out);
            // Reflection wraps failures of the invoked method, and the catch below rethrows that
            // cause in place of the wrapper.
            return (Integer) OutcomeType.class.getMethod((String) out[0], null).invoke(type, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    // Decodes an obfuscated string into out[0].
    private static void decodeString(short s, short s2, byte b, Object[] out) {
        // The name's length, first character and starting key position come from the three
        // arguments; each later character adds the next key byte minus one.
        int keyIndex = b + 4;
        byte[] key = decodeKey;
        int length = (s * 4) + 7;
        int value = (s2 * 2) + 111;
        byte[] chars = new byte[length];
        int pos = 0;
        if (key == null) {
            value = length + keyIndex - 1;
        }
        while (true) {
            chars[pos] = (byte) value;
            pos++;
            keyIndex++;
            if (pos == length) {
                out[0] = new String(chars, 0);
                return;
            }
            value = value + key[keyIndex] - 1;
        }
    }

    static void initDecodeTable() {
        decodeKey = new byte[]{};
        decodeSeed = 129;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged from the
        // static initializer as if it were unchecked.
        throw (T) thrown;
    }
}

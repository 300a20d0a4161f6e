/*
 * Builds lookup tables that map DataFormat constants to small case numbers. The first table maps N
 * to 1 and CN to 2; the second maps only N to 1. All other slots stay at 0. Each constant's slot
 * index comes from a no-argument method called by reflection, whose name buildLookupName assembles
 * from encodedKey. Any failure during static initialization is rethrown unchanged, so loading the
 * class fails.
 */
package com.s.mappings;

import com.talrolio.mpos.sdk.core.emv.tlv.DataFormat;

@SuppressWarnings("All")
public final class SwitchMaps {
    /**
     * Key bytes that buildLookupName reads. The static block sets them through initEncodedKey
     * before the first lookup.
     */
    private static byte[] encodedKey;
    private static int keyLength;
    public static final int[] $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat;
    public static final int[] $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat$;

    static {
        try {
            initEncodedKey();
            // Sized to the number of constants, so every index a lookup returns has a slot.
            $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat = new int[DataFormat.values().length];
            byte lengthSeed = (byte) 0;
            byte valueSeed = lengthSeed;
            byte indexSeed = valueSeed;
            int ordinal;
            // The constant's index is looked up reflectively through a decoded method name.
            try {
                Object[] name = new Object[1];
                buildLookupName(lengthSeed, valueSeed, indexSeed, name);
                ordinal = (Integer) DataFormat.class.getMethod((String) name[0], (Class<?>[]) null)
                        .invoke(DataFormat.N, (Object[]) null);
            } catch (Throwable e) {
                // Reflective invoke wraps the target method's own exception, so the cause is
                // rethrown when one exists. Otherwise the caught throwable itself is rethrown.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat[ordinal] = 1;
            try {
                Object[] name = new Object[1];
                buildLookupName(lengthSeed, valueSeed, indexSeed, name);
                ordinal = (Integer) DataFormat.class.getMethod((String) name[0], (Class<?>[]) null)
                        .invoke(DataFormat.CN, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat[ordinal] = 2;
            // The second table is filled only for N, so a lookup for CN in it reads the default 0.
            $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat$ = new int[DataFormat.values().length];
            try {
                Object[] name = new Object[1];
                buildLookupName(lengthSeed, valueSeed, indexSeed, name);
                ordinal = (Integer) DataFormat.class.getMethod((String) name[0], (Class<?>[]) null)
                        .invoke(DataFormat.N, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat$[ordinal] = 1;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Fills a buffer of lengthSeed times 3 plus 7 bytes and returns it as a String through the
     * one-element out array. With the zero seeds used above, that is 7 bytes. Each next byte is
     * the previous value plus a key byte minus one, starting from valueSeed times 4 plus 111 at
     * key index indexSeed times 4 plus 4.
     */
    private static void buildLookupName(short lengthSeed, int valueSeed, short indexSeed, Object[] uName) {
        int lengthBase = lengthSeed * 3;
        int keyIndex = indexSeed * 4 + 4;
        byte[] key = encodedKey;
        int current = valueSeed * 4 + 111;

        byte[] newKey = new byte[lengthBase + 7];
        int length = newKey.length - 1;
        int position = 0;

        // Without a key, the start value and key index are shifted before the loop begins.
        if (key == null) {
            position = 0;
            current = current + length - 1;
            keyIndex = keyIndex + 1;
        }
        for (; ; ) {
            newKey[position] = (byte) current;
            if (position == length) {
                // The two-argument byte constructor with high byte 0 makes each char the unsigned
                // value of its byte.
                uName[0] = new String(newKey, 0);
                return;
            }
            position = position + 1;
            current = current + key[keyIndex] - 1;
            keyIndex = keyIndex + 1;
        }
    }

    static void initEncodedKey() {
        encodedKey = new byte[]{};
        keyLength = 14;
    }

    /**
     * The cast to T is erased at runtime, so the original throwable, checked or not, propagates
     * unchanged. The RuntimeException return type only lets callers write throw at the call site.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

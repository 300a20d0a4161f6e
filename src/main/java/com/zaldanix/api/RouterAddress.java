/*
 * Produces a router Address whose name is decoded from an encoded string at construction, and
 * hands it out through routerAddress. The constructor decodes two strings with decodeString, using
 * masks derived from Android view and key APIs. It keeps the first string as resourceName and
 * wraps the second in an Address with a fresh id. decodeString reverses the encoded input, maps
 * each element through the static character table shifted by the mask, and subtracts keyOffset. A
 * shared lock guards the static index and length it uses.
 */
package com.zaldanix.api;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.zaldanix.text.DecoderState;

public final class RouterAddress {
    /**
     * These flags choose which encoded input decodeString reads: bytes first, then chars, and
     * otherwise the int array.
     */
    private static boolean useStringChars = true;
    private static int cursor = 1;
    private static int callCounter = 0;
    private static char[] charTable = {
    };
    private static boolean useStringBytes = true;
    private static int keyOffset = 86;
    public RouterAddress() {
        // For any double-tap timeout below 65536 the shift yields 0, so the mask is 127.
        final int defaultMask = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127;
        // This single-slot array serves as an out-parameter for the decoded string.
        final Object[] decodedAccessName = new Object[1];
        decodeString((int[]) null, (String) null, defaultMask, "", decodedAccessName);
        this.resourceName = ((String) decodedAccessName[0]).intern();

        // normalizeMetaState(0) returns 0, which leaves keyMask at 127, the same value as the
        // first mask.
        final int keyMask = 127 - KeyEvent.normalizeMetaState(0);
        final Object[] decodedKeyId = new Object[1];
        decodeString((int[]) null, (String) null, keyMask, "", decodedKeyId);
        final String keyId = ((String) decodedKeyId[0]).intern();
        credentials = new com.zaldanix.messaging.Address(com.zaldanix.messaging.AddressIds.newId(), keyId);
    }

    public final com.zaldanix.messaging.Address routerAddress() {
        final com.zaldanix.messaging.Address address = credentials;
        // Opaque counter bookkeeping around the returned address; an odd value throws.
        cursor = (callCounter + 107) % 128;
        // Starting from callCounter 0, cursor becomes 107, next becomes 144, callCounter becomes
        // 16, and the address is returned. While callCounter is even, cursor is odd and next is
        // even, so callCounter steps by 16 modulo 128.
        final int next = cursor + 37;
        callCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return address;
    }

    private final String resourceName;
    private com.zaldanix.messaging.Address credentials;

    // Decodes an obfuscated string through the shared character table.
    private static void decodeString(int[] encodedInts, String encodedChars, int mask, String encodedBytes, Object[] output) {
        try {
            byte[] byteView = null;
            char[] charView = null;
            if (encodedBytes != null) {
                byteView = encodedBytes.getBytes("");
            }
            if (encodedChars != null) {
                charView = encodedChars.toCharArray();

            }
            // The lock is needed because index and length are static fields of DecoderState shared
            // by every caller.
            synchronized (DecoderState.lock) {
                char[] sourceTable = charTable;
                int offset = keyOffset;
                if (useStringBytes) {
                    DecoderState.length = byteView.length;
                    char[] buffer = new char[DecoderState.length];
                    DecoderState.index = 0;
                    while (DecoderState.index < DecoderState.length) {
                        // Reading at length-1-index reverses the input. This byte branch adds the
                        // mask before indexing the table, while the other two branches subtract
                        // it; all three then subtract offset.
                        buffer[DecoderState.index] = (char) (sourceTable[byteView[DecoderState.length - 1 - DecoderState.index] + mask] - offset);
                        DecoderState.index++;
                    }

                    output[0] = new String(buffer);
                    return;
                } else if (useStringChars) {
                    DecoderState.length = charView.length;
                    char[] buffer = new char[DecoderState.length];
                    DecoderState.index = 0;
                    while (DecoderState.index < DecoderState.length) {
                        buffer[DecoderState.index] = (char) (sourceTable[charView[DecoderState.length - 1 - DecoderState.index] - mask] - offset);
                        DecoderState.index++;
                    }

                    output[0] = new String(buffer);
                    return;
                } else {
                    DecoderState.length = encodedInts.length;
                    char[] buffer = new char[DecoderState.length];
                    DecoderState.index = 0;
                    while (DecoderState.index < DecoderState.length) {
                        buffer[DecoderState.index] = (char) (sourceTable[encodedInts[DecoderState.length - 1 - DecoderState.index] - mask] - offset);
                        DecoderState.index++;
                    }

                    output[0] = new String(buffer);
                    return;
                }

            }
        } catch (Throwable exception) {
            // rethrowUnchecked lets checked exceptions leave this method without a throws clause;
            // the throw keyword here is only for the compiler.
            throw rethrowUnchecked(exception);
        }
    }

    /**
     * The cast to the erased type T lets the compiler infer RuntimeException at the call site, so
     * any Throwable is rethrown unchanged and without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable exception) throws T {
        throw (T) exception;
    }
}

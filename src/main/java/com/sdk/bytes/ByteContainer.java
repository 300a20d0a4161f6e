/*
 * Marks types that can be cleared and turned into bytes. Its hex helper reuses ByteConvertible's
 * encoding.
 */
package com.sdk.bytes;

import com.s.ds.Clearable;

public interface ByteContainer extends Clearable, ByteConvertible {
    final class DefaultImpls {
        public static String toHex(ByteContainer container) {
            return com.sdk.bytes.ByteConvertible.DefaultImpls.toHex(container);
        }
    }
}

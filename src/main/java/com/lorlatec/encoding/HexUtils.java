package com.lorlatec.encoding;

import com.sdk.util.BcdUtils;

/** Bytes as hex text, as com.sdk.util.BcdUtils writes them. */
public final class HexUtils {
    private HexUtils() {
    }

    public static String toHex(byte[] bytes) {
        return BcdUtils.toHexString(bytes);
    }
}

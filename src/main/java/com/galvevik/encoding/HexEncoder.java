package com.galvevik.encoding;

import com.sdk.util.BcdUtils;

/** Bytes as hex text, as com.sdk.util.BcdUtils writes them. */
public final class HexEncoder {
    private HexEncoder() {
    }

    public static String encode(byte[] bytes) {
        return BcdUtils.toHexString(bytes);
    }
}

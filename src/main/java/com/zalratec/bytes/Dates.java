package com.zalratec.bytes;

import com.s.ep.DateUtils;
import com.s.error.ProtocolException;

/** YYMMDD dates as bytes, compared as com.s.ep.DateUtils does. */
public final class Dates {
    private Dates() {
    }

    public static byte compare(byte[] first, byte[] second) throws ProtocolException {
        return DateUtils.compareDateBytes(first, second);
    }
}

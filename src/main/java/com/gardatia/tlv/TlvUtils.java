package com.gardatia.tlv;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/** The TLV reads of the gardatia parsers, as com.sdk.util.TlvUtils does them. */
public final class TlvUtils {
    private TlvUtils() {
    }

    /** The value of the first object with the tag, or null (also for data that is no TLV, as a bare "6A82"). */
    public static byte[] findTemplate(byte[] data, String tag) {
        try {
            return com.sdk.util.TlvUtils.findTagValue(data, tag);
        } catch (IllegalArgumentException notTlv) {
            return null;
        }
    }

    /** Every object in the data. */
    public static List<Tlv> parseTlvs(byte[] data) {
        return com.sdk.util.TlvUtils.parseTlvs(data);
    }

    /** The objects with the tags given. */
    public static List<Tlv> parseTlvs(byte[] data, String... tags) {
        return com.sdk.util.TlvUtils.parseTlvs(data, tags);
    }
}

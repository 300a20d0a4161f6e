package com.sdk.util;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * BER-TLV reading of card data: tags as upper-case hex text, as Tlv holds them.
 */
public final class TlvUtils {

    private TlvUtils() {
    }

    /**
     * Every data object in the bytes, in order; a constructed object comes before the objects it
     * holds. Padding bytes 00 and FF between objects are skipped. Malformed data throws
     * IllegalArgumentException.
     */
    public static List<Tlv> parseTlvs(byte[] data) {
        List<Tlv> result = new ArrayList<>();
        parse(data, 0, data.length, result);
        return result;
    }

    /**
     * The data objects with one of the given tags, in order.
     */
    public static List<Tlv> parseTlvs(byte[] data, String... tags) {
        List<String> wanted = Arrays.asList(tags);
        List<Tlv> result = new ArrayList<>();
        for (Tlv tlv : parseTlvs(data)) {
            if (wanted.contains(tlv.getTag())) {
                result.add(tlv);
            }
        }
        return result;
    }

    /**
     * The value of the first data object with the tag, at any depth, or null when there is none.
     */
    public static byte[] findTagValue(byte[] data, String tag) {
        for (Tlv tlv : parseTlvs(data)) {
            if (tlv.getTag().equals(tag)) {
                return tlv.getContent();
            }
        }
        return null;
    }

    /**
     * Overwrites the bytes with zeros; null is ignored.
     */
    public static void wipe(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }

    private static void parse(byte[] data, int from, int to, List<Tlv> out) {
        int i = from;
        while (i < to) {
            if (data[i] == 0x00 || data[i] == (byte) 0xFF) {
                i++;
                continue;
            }
            int tagStart = i;
            boolean constructed = (data[i] & 0x20) != 0;
            if ((data[i++] & 0x1F) == 0x1F) {
                while (i < to && (data[i] & 0x80) != 0) {
                    i++;
                }
                i++;
            }
            if (i >= to) {
                throw new IllegalArgumentException("TLV ends in its tag at " + tagStart);
            }
            String tag = BcdUtils.toHexString(Arrays.copyOfRange(data, tagStart, i));
            int length = data[i++] & 0xFF;
            if (length > 0x80) {
                int count = length & 0x7F;
                if (count > 3 || i + count > to) {
                    throw new IllegalArgumentException("Bad length of tag " + tag);
                }
                length = 0;
                for (int k = 0; k < count; k++) {
                    length = (length << 8) | (data[i++] & 0xFF);
                }
            } else if (length == 0x80) {
                throw new IllegalArgumentException("Indefinite length of tag " + tag);
            }
            if (i + length > to) {
                throw new IllegalArgumentException("Value of tag " + tag + " runs past the data");
            }
            byte[] value = Arrays.copyOfRange(data, i, i + length);
            out.add(new Tlv(tag, value, length, i + length));
            if (constructed) {
                parse(data, i, i + length, out);
            }
            i += length;
        }
    }
}

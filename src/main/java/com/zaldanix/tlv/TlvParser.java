package com.zaldanix.tlv;

import com.s.ep.ByteBuffer2;
import com.zaldanix.model.TagFactory;
import com.zaldanix.model.Terminal2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads BER-TLV data objects (EMV Book 3, Annex B). Constructed objects get their children parsed
 * too, and the objects read are set as the children of the given parent (none when null).
 */
public final class TlvParser {

    private TlvParser() {
    }

    public static List<Terminal2> parseList(ByteBuffer2 data, Terminal2 parent) {
        List<Terminal2> objects = new ArrayList<>();
        int offset = 0;
        while (offset < data.length()) {
            // '00' bytes may stand before, between or after the objects
            if (data.getByte(offset) == 0) {
                offset++;
                continue;
            }
            offset = read(data, offset, objects);
        }
        if (parent != null) {
            parent.setChildren(objects);
        }
        return objects;
    }

    /** The objects from offset on, by tag (a later object of the same tag replaces an earlier one). */
    public static Map<Integer, Terminal2> parseEntries(ByteBuffer2 data, int offset, Terminal2 parent) {
        Map<Integer, Terminal2> entries = new LinkedHashMap<>();
        for (Terminal2 object : parseList(data.slice(offset, data.length()), parent)) {
            entries.put(object.getTag(), object);
        }
        return entries;
    }

    // Reads one object at offset into out and returns the offset after it
    private static int read(ByteBuffer2 data, int offset, List<Terminal2> out) {
        int first = data.getByte(offset++) & 0xFF;
        int tag = first;
        if ((first & 0x1F) == 0x1F) {
            int next;
            do {
                next = data.getByte(offset++) & 0xFF;
                tag = (tag << 8) | next;
            } while ((next & 0x80) != 0);
        }
        int length = data.getByte(offset++) & 0xFF;
        if (length > 0x80) {
            int count = length & 0x7F;
            if (count > 3) {
                throw new IllegalArgumentException("Unsupported length field of " + count + " bytes");
            }
            length = 0;
            for (int i = 0; i < count; i++) {
                length = (length << 8) | (data.getByte(offset++) & 0xFF);
            }
        } else if (length == 0x80) {
            throw new IllegalArgumentException("Indefinite length");
        }
        if (offset + length > data.length()) {
            throw new IllegalArgumentException("Length beyond the end of the data");
        }
        Terminal2 object = TagFactory.create(tag, data.slice(offset, offset + length));
        if ((first & 0x20) != 0) {
            parseList(object.getData(), object);
        }
        out.add(object);
        return offset + length;
    }
}

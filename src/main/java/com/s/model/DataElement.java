package com.s.model;

import com.s.dx.ByteCodec;

import java.nio.charset.StandardCharsets;

/**
 * A configured data element as the format validators see it: its name, its tag, the template it
 * sits in (null at the top) and its value.
 */
public final class DataElement {
    private final String name;
    private final Integer tag;
    private final DataElement parent;
    private final Data data;

    public DataElement(String name, Integer tag, DataElement parent, byte[] value, boolean compressed) {
        this.name = name;
        this.tag = tag;
        this.parent = parent;
        this.data = new Data(value, compressed);
    }

    public String getName() {
        return name;
    }

    public Integer getTag() {
        return tag;
    }

    public DataElement getParent() {
        return parent;
    }

    public Data getData() {
        return data;
    }

    /**
     * The value's bytes, read as text (a, an, ans) or as digits (n, cn: the hex digits, 'F' for
     * padding). A compressed value holds packed bytes, not characters.
     */
    public static final class Data {
        private final byte[] bytes;
        private final boolean compressed;

        Data(byte[] bytes, boolean compressed) {
            this.bytes = bytes;
            this.compressed = compressed;
        }

        public String text() {
            return new String(bytes, StandardCharsets.ISO_8859_1);
        }

        public String digits() {
            return ByteCodec.toHexString(bytes);
        }

        public int size() {
            return bytes.length;
        }

        public byte getByte(int index) {
            return bytes[index];
        }

        public boolean isCompressed() {
            return compressed;
        }
    }
}

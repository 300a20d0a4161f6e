/*
 * Splits a raw card response into a payload and a two-byte status word, and flags success when
 * that word is 90 00. The tag checks look only at the payload's first byte. The class also holds
 * the static registry of ConnectionHandler objects: each handler's constructor fills it, and the
 * handlers map reads through it.
 */
package com.zaldanix.apdu;

import com.s.model.Identifier;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ApduResponse2 {
    /**
     * Keyed by connection Identifier. ConnectionHandler's constructor puts itself here, so a
     * second handler with an equal Identifier replaces the first.
     */
    public static HashMap<Identifier, ConnectionHandler> cache;
    /** cache under the name the reader channel's handlers read it: the same map, read through. */
    public static final Map<Identifier, ConnectionHandler> handlers = new AbstractMap<Identifier, ConnectionHandler>() {
        @Override
        public Set<Entry<Identifier, ConnectionHandler>> entrySet() {
            return cache.entrySet();
        }

        @Override
        public boolean containsKey(Object key) {
            return cache.containsKey(key);
        }

        @Override
        public ConnectionHandler get(Object key) {
            return cache.get(key);
        }
    };
    public boolean success;
    public byte[] payload;
    public byte[] statusWord;
    public byte[] raw;
    public long timestamp;

    public ApduResponse2(byte[] rawData) {
        // With null or fewer than two bytes no status word can be read. The response is marked
        // failed, with an empty payload, a zero status word, and raw set to two zero bytes instead
        // of the input.
        if (rawData == null || rawData.length < 2) {
            this.success = false;
            this.payload = new byte[0];
            this.statusWord = new byte[2];
            this.raw = new byte[2];
        } else {
            // The input array is kept as given, not copied.
            this.raw = rawData;
            if (rawData.length > 2) {
                // The payload is every byte before the last two: for 70 01 90 00 it is 70 01, and
                // the status word is 90 00.
                this.payload = new byte[rawData.length - 2];
                System.arraycopy(rawData, 0, this.payload, 0, rawData.length - 2);
            } else {
                this.payload = new byte[0];
            }
            byte sw1 = rawData[rawData.length - 2];
            byte sw2 = rawData[rawData.length - 1];
            this.statusWord = new byte[]{sw1, sw2};
            // status word 90 00 means the command succeeded
            if ((sw1 & 255) == 144 && sw2 == 0) {
                this.success = true;
            }
        }
    }

    /**
     * Without this constructor, timestamp stays 0.
     */
    public ApduResponse2(byte[] rawData, long timestamp) {
        this(rawData);
        this.timestamp = timestamp;
    }

    /**
     * True only for a non-empty payload whose first byte is 0x70.
     */
    public final boolean hasTag70() {
        return this.payload.length > 0 && this.payload[0] == 112;
    }

    /**
     * Byte.MIN_VALUE is the signed form of 0x80, so this tests for a first payload byte of 0x80;
     * an empty payload gives false.
     */
    public final boolean hasTag80() {
        return this.payload.length > 0 && this.payload[0] == Byte.MIN_VALUE;
    }

    /**
     * 119 is 0x77; an empty payload gives false.
     */
    public final boolean hasTag77() {
        return this.payload.length > 0 && this.payload[0] == 119;
    }
}

package com.zaldanix.payload;

/** Message payload: data as read from the card, not yet parsed. */
public final class RawDataPayload {
    public final byte[] data;

    public RawDataPayload(byte[] data) {
        this.data = data;
    }
}

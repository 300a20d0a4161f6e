package com.talrolio.mpos.sdk.card.apdu.base;

public class ByteArrayCommandData extends RequestData<byte[]> {
    public ByteArrayCommandData(byte[] data) {
        super(data);
    }

    @Override
    public byte[] toByteArray() {
        return getData();
    }
}

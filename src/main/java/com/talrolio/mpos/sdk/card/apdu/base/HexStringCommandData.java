/*
 * Request data given as a hex string, converted to bytes by parsing the hex on each call.
 */
package com.talrolio.mpos.sdk.card.apdu.base;

public class HexStringCommandData extends RequestData<String> {
    public HexStringCommandData(String hexString) {
        super(hexString);
    }

    @Override
    public byte[] toByteArray() {
        return com.s.dx.ByteCodec.parseHex(getData());
    }
}

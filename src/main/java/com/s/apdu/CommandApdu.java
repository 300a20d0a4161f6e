package com.s.apdu;

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayCommandData;
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader;

/** A command APDU given by its bytes: an ApduRequest with raw command data. */
public class CommandApdu extends ApduRequest<byte[]> {

    public CommandApdu(byte cla, byte ins, byte p1, byte p2, byte[] data, byte le) {
        super(new RequestHeader(cla, ins, p1, p2), data != null ? new ByteArrayCommandData(data) : null, le & 0xFF);
    }

    public CommandApdu(byte cla, byte ins, byte p1, byte p2, byte le) {
        this(cla, ins, p1, p2, null, le);
    }
}

package com.zaldanix.model;

import com.s.ep.ByteBuffer2;
import com.s.outcome.StartPoint;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;

/**
 * Outcome Parameter Set (DF8129), 8 bytes (EMV Contactless Book A, Table 6.2): status, start,
 * online response data, CVM, flags, alternate interface preference, field off request, removal
 * timeout. 'F' is N/A.
 */
public final class OutcomeParameterSet extends Terminal2 {

    public OutcomeParameterSet(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    private void setHigh(int byteIndex, int value) {
        setByte(byteIndex, (value << 4) | (unsignedByte(byteIndex) & 0x0F));
    }

    public void setStatus(OutcomeType status) {
        int code;
        switch (status) {
            case APPROVED: code = 0x1; break;
            case DECLINED: code = 0x2; break;
            case ONLINE_REQUEST: code = 0x3; break;
            case END_APPLICATION: code = 0x4; break;
            case SELECT_NEXT: code = 0x5; break;
            case TRY_ANOTHER_INTERFACE: code = 0x6; break;
            case TRY_AGAIN: code = 0x7; break;
            default: code = 0xF;
        }
        setHigh(0, code);
    }

    public void setStart(StartPoint start) {
        setHigh(1, start == StartPoint.B ? 0x1 : 0x2);
    }

    public void setCvm(CardholderVerificationMethod cvm) {
        int code;
        switch (cvm) {
            case NO_CVM: code = 0x0; break;
            case SIGNATURE: code = 0x1; break;
            case ONLINE_PIN: code = 0x2; break;
            case CONFIRMATION_CODE_VERIFIED: code = 0x3; break;
            default: code = 0xF;
        }
        setHigh(3, code);
    }

    /** Byte 5 b8: UI request on outcome present. */
    public void setFlag5(boolean on) { setBit(4, 8, on); }
    /** Byte 5 b7: UI request on restart present. */
    public void setFlag6(boolean on) { setBit(4, 7, on); }
    public void setDataRecordPresent(boolean on) { setBit(4, 6, on); }
    public void setReceipt(boolean on) { setBit(4, 4, on); }

    // The names the CVM steps set them under
    public void setResult(CardholderVerificationMethod cvm) { setCvm(cvm); }

    public void setSignatureRequired(boolean on) { setReceipt(on); }

    public void setFieldOffRequest(byte holdTime) {
        setByte(6, holdTime);
    }
}

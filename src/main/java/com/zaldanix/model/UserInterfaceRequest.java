package com.zaldanix.model;

import com.s.ep.ByteBuffer2;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/**
 * User Interface Request Data (DF8116), 22 bytes (EMV Contactless Book A, Table 6.4): message
 * identifier, status, hold time (n6, units of 100 ms), language preference, value qualifier,
 * value, currency code.
 */
public final class UserInterfaceRequest extends Terminal2 {

    public UserInterfaceRequest(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    public void setMessage(UiRequest.MessageIdentifier message) {
        setByte(0, code(message));
    }

    public void setStatus(UiRequest.Status status) {
        switch (status) {
            case NOT_READY: setByte(1, 0x00); break;
            case READY_TO_READ: setByte(1, 0x02); break;
            default: setByte(1, 0x04);
        }
    }

    /** The 3 bytes of the hold time. */
    public void setHoldTime(byte[] holdTime) {
        System.arraycopy(holdTime, 0, data.toBytes(), 2, 3);
    }

    // Message identifiers of EMV Contactless Book A, Table 9.5
    public static int code(UiRequest.MessageIdentifier message) {
        switch (message) {
            case PROCESSING_ERROR: return 0x0F;
            case PRESENT_CARD: return 0x15;
            case CARD_READ_OK_REMOVE_CARD: return 0x17;
            case APPROVED_PLEASE_SIGN: return 0x1A;
            case TRY_AGAIN: return 0x21;
            default: return 0x1C; // insert, swipe or try another card = error - other card
        }
    }
}

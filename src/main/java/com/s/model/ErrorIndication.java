package com.s.model;

import com.s.ep.ByteBuffer2;
import com.s.hm.StopReason;
import com.s.result.OperationResult;
import com.s.result.OutcomeResult;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.zaldanix.model.Context2;
import com.zaldanix.model.Terminal2;
import com.zaldanix.model.UserInterfaceRequest;

/**
 * Error Indication (DF8115), 6 bytes (EMV Contactless Book C-2, Annex A): L1, L2 and L3 error,
 * the card's SW1 SW2, and the message to show on error.
 */
public final class ErrorIndication extends Terminal2 {

    private static final OperationResult[] L1 = {OperationResult.OK, OperationResult.TIMEOUT_ERROR,
            OperationResult.TRANSMISSION_ERROR, OperationResult.PROTOCOL_ERROR};
    // L2 codes 01 to 0F; null where the kernel has no such error
    private static final OutcomeResult[] L2 = {OutcomeResult.OK, OutcomeResult.CARD_DATA_MISSING,
            OutcomeResult.CAM_FAILED, OutcomeResult.STATUS_BYTES, OutcomeResult.PARSING_ERROR,
            OutcomeResult.MAX_LIMIT_EXCEEDED, OutcomeResult.CARD_DATA_ERROR, null, null, null,
            OutcomeResult.EMPTY_CANDIDATE_LIST, null, null, null, null, OutcomeResult.TERMINAL_DATA_ERROR};
    // L3 codes 00 (OK) to 03
    private static final StopReason[] L3 = {StopReason.OK, StopReason.TIME_OUT, StopReason.STOP, StopReason.AMOUNT_NOT_PRESENT};

    public ErrorIndication(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    public void routeConnect(OperationResult error) {
        setByte(0, java.util.Arrays.asList(L1).indexOf(error));
    }

    public void routeBilling(OutcomeResult error) {
        setByte(1, java.util.Arrays.asList(L2).indexOf(error));
    }

    public void routeStop(StopReason reason) {
        setByte(2, java.util.Arrays.asList(L3).indexOf(reason));
    }

    /** SW1 SW2 of the card's answer. */
    public void routeCode(short statusWord) {
        setByte(3, statusWord >> 8);
        setByte(4, statusWord);
    }

    public void routeError(UiRequest.MessageIdentifier message) {
        setByte(5, UserInterfaceRequest.code(message));
    }

    public OperationResult operationResult() {
        return unsignedByte(0) < L1.length ? L1[unsignedByte(0)] : null;
    }

    public OutcomeResult outcomeResult() {
        return unsignedByte(1) < L2.length ? L2[unsignedByte(1)] : null;
    }

    /** StopReason.OK when there is no L3 error. */
    public StopReason stopReason() {
        return unsignedByte(2) < L3.length ? L3[unsignedByte(2)] : null;
    }
}

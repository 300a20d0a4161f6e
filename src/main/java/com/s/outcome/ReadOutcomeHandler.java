/*
 * Reads the status of a read outcome from its tag registry and reports it to the session's
 * processor as a failure, a finish, or nothing. The operation result is checked first, then the
 * outcome result, then the stop reason. A later check applies only when every earlier one is OK.
 * Each failure is reported with a lookup that prefers the outcome's own tags and falls back to the
 * terminal configuration's tags.
 */
package com.s.outcome;

import com.s.ex.TransactionError;
import com.s.message.Message;
import com.s.params.TagSource;
import com.s.params.TerminalConfiguration;
import com.s.gi.ReaderProfile;
import com.s.pipeline.Sink;
import com.s.eq.Processor;
import com.s.eq.FailureDetails;
import com.s.result.OperationResult;
import com.s.result.OutcomeResult;
import com.s.hm.StopReason;
import com.zaldanix.transaction.SessionState;
import com.s.model.CommandSet;
import com.zaldanix.model.TerminalRegistry;
import com.s.model.ErrorIndication;

/**
 * Maps the status of a read outcome to a failure or stop of the processor.
 */
public final class ReadOutcomeHandler extends AbstractOutcomeHandler {
    private TagSource terminalTags;

    public ReadOutcomeHandler(Sink next) {
        super(next);
    }

    @Override
    protected void handleRequest(Message currentTransition, SessionState state) {
        Processor processor = state.processor;
        // The field is refreshed on every call before the lookup is built. The lambda reads the
        // field when it is called, not when it is created.
        this.terminalTags = ((TerminalConfiguration) parameterProvider.get()).parameters().tags();

        // The listener must be a ReaderProfile, and its registry must hold the status tag as a
        // CommandSet; otherwise the cast or the status call fails.
        final TerminalRegistry tlvs = ((ReaderProfile) currentTransition.getListener()).tlvs;
        // Status TLV of the read outcome
        final ErrorIndication svs =
                ((CommandSet) tlvs.get(16744710)).status();
        final FailureDetails fetchData = tag -> {
            // A tag in the outcome registry wins over the terminal's value for the same tag; when
            // it is present, tlvs.get is called a second time to return it.
            if (tlvs.get(tag) != null) {
                return tlvs.get(tag);
            }
            return terminalTags.find(tag);
        };

        // Operation errors take priority. For example, a TIMEOUT_ERROR operation result reports
        // CARD_COMMUNICATION_ERROR even when the outcome result is also not OK.
        if (svs.operationResult() != OperationResult.OK) {
            final OperationResult operationResult = svs.operationResult();
            operationResult.describe();

            final TransactionError errorType;
            // Transmission and timeout errors both map to CARD_COMMUNICATION_ERROR, while protocol
            // errors and any other non-OK result map to PROCESSING_ERROR.
            if (operationResult == OperationResult.TRANSMISSION_ERROR) {
                errorType = TransactionError.CARD_COMMUNICATION_ERROR;
            } else if (operationResult == OperationResult.PROTOCOL_ERROR) {
                errorType = TransactionError.PROCESSING_ERROR;
            } else if (operationResult == OperationResult.TIMEOUT_ERROR) {
                errorType = TransactionError.CARD_COMMUNICATION_ERROR;
            } else {
                errorType = TransactionError.PROCESSING_ERROR;
            }
            processor.onFailure(errorType, fetchData);
        } else if (svs.outcomeResult() != OutcomeResult.OK) {
            final OutcomeResult authenticationOutcome = svs.outcomeResult();
            authenticationOutcome.describe();

            final TransactionError errorType;
            // Each named outcome maps to its own error type, and any other non-OK outcome falls
            // back to PROCESSING_ERROR.
            if (authenticationOutcome == OutcomeResult.STATUS_BYTES) {
                errorType = TransactionError.FAILED_STATUS_WORD;
            } else if (authenticationOutcome == OutcomeResult.PARSING_ERROR) {
                errorType = TransactionError.DATA_PARSING_ERROR;
            } else if (authenticationOutcome == OutcomeResult.EMPTY_CANDIDATE_LIST) {
                errorType = TransactionError.EMPTY_CANDIDATE_LIST;
            } else if (authenticationOutcome == OutcomeResult.CAM_FAILED) {
                errorType = TransactionError.CARD_AUTHENTICATION_FAILURE;
            } else if (authenticationOutcome == OutcomeResult.CARD_DATA_MISSING) {
                errorType = TransactionError.CARD_DATA_MISSING;
            } else if (authenticationOutcome == OutcomeResult.CARD_DATA_ERROR) {
                errorType = TransactionError.CARD_DATA_FORMAT_ERROR;
            } else if (authenticationOutcome == OutcomeResult.MAX_LIMIT_EXCEEDED) {
                errorType = TransactionError.MAX_LIMIT_EXCEEDED;
            } else if (authenticationOutcome == OutcomeResult.TERMINAL_DATA_ERROR) {
                errorType = TransactionError.TERMINAL_DATA_FORMAT_ERROR;
            } else {
                errorType = TransactionError.PROCESSING_ERROR;
            }
            processor.onFailure(errorType, fetchData);
        } else {
            final StopReason stopReason = svs.stopReason();
            stopReason.describe();

            // With both results OK, only three stop reasons act: TIME_OUT and AMOUNT_NOT_PRESENT
            // report failures, and STOP finishes the processor. Any other reason reports nothing
            // to the processor.
            if (stopReason == StopReason.TIME_OUT) {
                processor.onFailure(TransactionError.CARD_COMMUNICATION_ERROR, fetchData);
            } else if (stopReason == StopReason.AMOUNT_NOT_PRESENT) {
                processor.onFailure(TransactionError.TRANSACTION_DATA_MISSING, fetchData);
            } else if (stopReason == StopReason.STOP) {
                processor.onFinish();
            }
        }
    }
}

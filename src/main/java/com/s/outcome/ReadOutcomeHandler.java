package com.s.outcome;

import com.s.error.ErrorType;
import com.s.event.Transition;
import com.s.params.TagSource;
import com.s.params.TerminalConfiguration;
import com.s.gi.ReaderProfile;
import com.s.pipeline.Sink;
import com.s.eq.Processor;
import com.s.reader.TagLookup;
import com.s.result.OperationResult;
import com.s.result.OutcomeResult;
import com.s.hm.StopReason;
import com.zaldanix.transaction.SessionState;
import com.s.tlv.StatusTlv;
import com.zaldanix.model.TerminalRegistry;
import com.s.tlv.TransactionStatus;

/**
 * Maps the status of a read outcome to a failure or stop of the processor.
 */
public final class ReadOutcomeHandler extends AbstractOutcomeHandler {
    private TagSource terminalTags;

    public ReadOutcomeHandler(Sink next) {
        super(next);
    }

    @Override
    protected void handleRequest(Transition currentTransition, SessionState state) {
        Processor processor = state.processor;
        this.terminalTags = ((TerminalConfiguration) parameterProvider.get()).parameters().tags();

        final TerminalRegistry tlvs = ((ReaderProfile) currentTransition.payload()).tlvs;
        // Status TLV of the read outcome
        final TransactionStatus svs =
                ((StatusTlv) tlvs.get(16744710)).status();
        final TagLookup fetchData = tag -> {
            if (tlvs.get(tag) != null) {
                return tlvs.get(tag);
            }
            return terminalTags.find(tag);
        };
        String.valueOf(fetchData);

        if (svs.operationResult() != OperationResult.OK) {
            final OperationResult operationResult = svs.operationResult();
            operationResult.describe();

            final ErrorType errorType;
            if (operationResult == OperationResult.TRANSMISSION_ERROR) {
                errorType = ErrorType.CARD_COMMUNICATION_ERROR;
            } else if (operationResult == OperationResult.PROTOCOL_ERROR) {
                errorType = ErrorType.PROCESSING_ERROR;
            } else if (operationResult == OperationResult.TIMEOUT_ERROR) {
                errorType = ErrorType.CARD_COMMUNICATION_ERROR;
            } else {
                errorType = ErrorType.PROCESSING_ERROR;
            }
            processor.fail(errorType, fetchData);
        } else if (svs.outcomeResult() != OutcomeResult.OK) {
            final OutcomeResult authenticationOutcome = svs.outcomeResult();
            authenticationOutcome.describe();

            final ErrorType errorType;
            if (authenticationOutcome == OutcomeResult.STATUS_BYTES) {
                errorType = ErrorType.FAILED_STATUS_WORD;
            } else if (authenticationOutcome == OutcomeResult.PARSING_ERROR) {
                errorType = ErrorType.DATA_PARSING_ERROR;
            } else if (authenticationOutcome == OutcomeResult.EMPTY_CANDIDATE_LIST) {
                errorType = ErrorType.EMPTY_CANDIDATE_LIST;
            } else if (authenticationOutcome == OutcomeResult.CAM_FAILED) {
                errorType = ErrorType.CARD_AUTHENTICATION_FAILURE;
            } else if (authenticationOutcome == OutcomeResult.CARD_DATA_MISSING) {
                errorType = ErrorType.CARD_DATA_MISSING;
            } else if (authenticationOutcome == OutcomeResult.CARD_DATA_ERROR) {
                errorType = ErrorType.CARD_DATA_FORMAT_ERROR;
            } else if (authenticationOutcome == OutcomeResult.MAX_LIMIT_EXCEEDED) {
                errorType = ErrorType.MAX_LIMIT_EXCEEDED;
            } else if (authenticationOutcome == OutcomeResult.TERMINAL_DATA_ERROR) {
                errorType = ErrorType.TERMINAL_DATA_FORMAT_ERROR;
            } else {
                errorType = ErrorType.PROCESSING_ERROR;
            }
            processor.fail(errorType, fetchData);
        } else {
            final StopReason stopReason = svs.stopReason();
            stopReason.describe();

            if (stopReason == StopReason.TIME_OUT) {
                processor.fail(ErrorType.CARD_COMMUNICATION_ERROR, fetchData);
            } else if (stopReason == StopReason.AMOUNT_NOT_PRESENT) {
                processor.fail(ErrorType.TRANSACTION_DATA_MISSING, fetchData);
            } else if (stopReason == StopReason.STOP) {
                processor.stop();
            }
        }
    }
}

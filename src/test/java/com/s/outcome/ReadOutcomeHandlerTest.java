package com.s.outcome;

import static org.junit.Assert.assertEquals;

import com.s.eq.FailureDetails;
import com.s.eq.Processor;
import com.s.eq.Result;
import com.s.ex.TransactionError;
import com.s.gi.ReaderProfile;
import com.s.kernel.KernelData;
import com.s.message.MessageBuilder;
import com.s.params.TerminalConfiguration;
import com.zaldanix.transaction.SessionState;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ReadOutcomeHandlerTest {
    private KernelData kernel;

    @Before
    public void setUp() {
        kernel = new KernelData();
        kernel.resetAll();
    }

    @Test
    public void theReaderEndsOnlyOnAStopAndNotOnAnAllOkOutcome() {
        List<String> calls = new ArrayList<>();
        Processor processor = new Processor() {
            public void onResult(Result result) { calls.add("result"); }
            public void onFailure(TransactionError error, FailureDetails detail) { calls.add(error.name()); }
            public void onFinish() { calls.add("finish"); }
        };
        ReadOutcomeHandler handler = new ReadOutcomeHandler(null);
        handler.parameterProvider = () -> new TerminalConfiguration(tag -> null);
        SessionState session = new SessionState(null, null, null, processor, null);
        MessageBuilder read = new MessageBuilder();

        read.listener = new ReaderProfile(kernel.transactionFlow.completeWithStopReason(com.s.hm.StopReason.OK));
        handler.handle(read.build(), session, null);
        assertEquals(List.of(), calls);

        read.listener = new ReaderProfile(kernel.transactionFlow.completeWithStop());
        handler.handle(read.build(), session, null);
        assertEquals(List.of("finish"), calls);
    }
}

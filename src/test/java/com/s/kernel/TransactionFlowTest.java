package com.s.kernel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.s.model.CommandSet;
import com.s.model.ErrorIndication;
import com.s.result.OperationResult;
import com.s.result.OutcomeResult;
import com.zaldanix.model.TagFactory;
import com.zaldanix.model.TerminalRegistry;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

// The kernel's flow builds the outcome containers and keeps the latest one in the kernel store.
public class TransactionFlowTest {
    private KernelData kernel;

    @Before
    public void setUp() {
        kernel = new KernelData();
        kernel.resetAll();
    }

    private static byte[] value(TerminalRegistry outcome, int tag) {
        return outcome.get(tag).getData().toBytes();
    }

    @Test
    public void aStatusErrorEndsTheApplicationWithErrorOtherCard() {
        // The flow's primary channel is the kernel's secondary store: its listed tags go into the
        // discretionary data.
        kernel.getSecondaryStore().put(TagFactory.create(0x9F42, new byte[]{0x09, 0x78}));

        TerminalRegistry outcome = kernel.transactionFlow.completeWithBillingAndCode(OutcomeResult.STATUS_BYTES, (short) 0x6A82);

        assertEquals(0x40, value(outcome, 0xDF8129)[0] & 0xFF);
        assertEquals(0x80, value(outcome, 0xDF8129)[4] & 0xFF);
        assertArrayEquals(new byte[]{0x1C, 0x00}, Arrays.copyOf(value(outcome, 0xDF8116), 2));
        CommandSet discretionary = (CommandSet) outcome.get(0xFF8106);
        ErrorIndication error = discretionary.status();
        assertEquals(OutcomeResult.STATUS_BYTES, error.outcomeResult());
        assertArrayEquals(new byte[]{0x6A, (byte) 0x82, 0x1C}, Arrays.copyOfRange(error.getData().toBytes(), 3, 6));
        assertArrayEquals(new byte[]{0x09, 0x78}, discretionary.getChildren().stream()
                .filter(child -> child.getTag() == 0x9F42).findFirst().get().getData().toBytes());
        // The kernel's primary store now holds this outcome.
        assertSame(outcome.get(0xDF8129), kernel.getPrimaryStore().findByKey(0xDF8129));
    }

    @Test
    public void selectNextRestartsAtCWithoutAUserInterfaceRequest() {
        TerminalRegistry outcome = kernel.transactionFlow.completeWithSelectNext(OutcomeResult.CARD_DATA_ERROR);

        assertArrayEquals(new byte[]{0x50, 0x20}, Arrays.copyOf(value(outcome, 0xDF8129), 2));
        assertNull(outcome.get(0xDF8116));
        assertEquals(OutcomeResult.CARD_DATA_ERROR, ((CommandSet) outcome.get(0xFF8106)).status().outcomeResult());
    }

    @Test
    public void aCommunicationErrorAsksToTryAgainFromB() {
        TerminalRegistry outcome = kernel.transactionFlow.completeWithConnect(OperationResult.TIMEOUT_ERROR);

        assertArrayEquals(new byte[]{0x40, 0x10}, Arrays.copyOf(value(outcome, 0xDF8129), 2));
        assertEquals(0x40, value(outcome, 0xDF8129)[4] & 0xFF);
        assertArrayEquals(new byte[]{0x21, 0x02, 0, 0, 0}, Arrays.copyOf(value(outcome, 0xDF8116), 5));
        assertEquals(OperationResult.TIMEOUT_ERROR, ((CommandSet) outcome.get(0xFF8106)).status().operationResult());
    }

    @Test
    public void aLaterOutcomeStillCarriesTheUserInterfaceRequestOfAnEarlierOne() {
        kernel.transactionFlow.completeWithBilling(OutcomeResult.CARD_DATA_MISSING);

        TerminalRegistry outcome = kernel.transactionFlow.completeWithStop();

        assertEquals(0x40, value(outcome, 0xDF8129)[0] & 0xFF);
        assertEquals(0x1C, value(outcome, 0xDF8116)[0]);
        assertEquals(com.s.hm.StopReason.STOP, ((CommandSet) outcome.get(0xFF8106)).status().stopReason());
    }
}

package com.stripe.cots.contactless.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TtpEndToEndTestCaseTest {

    @Test
    public void listsCasesByTypeWithExpectedOutcomes() {
        int listed = TtpEndToEndTestCase.Companion.getPaymentTestCaseList().size()
                + TtpEndToEndTestCase.Companion.getSaveTestCaseList().size()
                + TtpEndToEndTestCase.Companion.getRefundTestCaseList().size();
        assertEquals(TtpEndToEndTestCase.values().length, listed);
        for (TtpEndToEndTestCase c : TtpEndToEndTestCase.Companion.getRefundTestCaseList())
            assertEquals(TtpEndToEndTestType.REFUND, c.getType());

        assertEquals(new TtpEndToEndTestOutcome.CollectionFailure(TtpEndToEndTestOutcome.CollectionFailure.Type.CARD_NOT_SUPPORTED),
                TtpEndToEndTestCase.VISA_REFUND_FAILURE.getExpectedOutcome());
        assertEquals(TtpEndToEndTestOutcome.CardTapTimeout.INSTANCE, TtpEndToEndTestCase.NO_CARD_REFUND_FAILURE.getExpectedOutcome());
        assertFalse(TtpEndToEndTestCase.NO_CARD_REFUND_FAILURE.getPresentsCard());
        assertTrue(TtpEndToEndTestCase.AMEX_PAYMENT_SUCCESS.getPresentsCard());
    }
}

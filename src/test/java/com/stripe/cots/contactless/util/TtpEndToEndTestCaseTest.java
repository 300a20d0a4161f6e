package com.stripe.cots.contactless.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TtpEndToEndTestCaseTest {

    @Test
    public void listsEachCaseUnderItsTypeAndPresentsACardUnlessNoCard() {
        int listed = TtpEndToEndTestCase.Companion.getPaymentTestCaseList().size()
                + TtpEndToEndTestCase.Companion.getSaveTestCaseList().size()
                + TtpEndToEndTestCase.Companion.getRefundTestCaseList().size();
        assertEquals(TtpEndToEndTestCase.values().length, listed);
        for (TtpEndToEndTestCase c : TtpEndToEndTestCase.Companion.getRefundTestCaseList())
            assertEquals(TtpEndToEndTestType.REFUND, c.getType());

        assertFalse(TtpEndToEndTestCase.NO_CARD_REFUND_FAILURE.getPresentsCard());
        assertTrue(TtpEndToEndTestCase.AMEX_PAYMENT_SUCCESS.getPresentsCard());
    }
}

package com.galvevik.cdcvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvevik.cvm.CcvResult;
import com.galvevik.cvm.CvmOutcome;
import com.s.dx.ByteCodec;
import com.s.ee.DefaultTransactionContext;
import com.s.ee.StageRuns;
import com.s.ee.TestTransactions;
import com.s.ee.PassThroughProvider;
import com.s.p.Stage;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilities;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The mobile CD-CVM check picks confirmation code, signature or no CVM, or fails the CVM. */
public class CdCvmMobileOnlyCheckTest {

    private final List<TransactionOutcome> outcomes = new ArrayList<>();
    private ProcessingData data;

    /** TTQ byte 1 bit 2: signature supported; CVM outcome b8..b5 as CvmOutcome reads them. */
    private boolean run(boolean ccvPerformed, boolean ccvFailed, String ttq, int cvmOutcome, boolean noCvmRequired) {
        data = new ProcessingData();
        data.setCcvResult(new CcvResult(ccvPerformed, ccvFailed));
        data.setCvmOutcome(new CvmOutcome((byte) cvmOutcome));
        data.setTerminalTransactionQualifiers(new TerminalTransactionQualifiers(ByteCodec.parseHex(ttq)));
        ReaderConfiguration config = new ReaderConfiguration(
                new TerminalConfiguration("0001", "0826", new TerminalCapabilities(noCvmRequired)));
        TransactionData transactionData = TestTransactions.purchase(10.0);
        DefaultTransactionContext transaction =
                new DefaultTransactionContext(config, transactionData, null, data, null, null, null, null);
        return StageRuns.proceeds(new PassThroughProvider(), transaction, outcomes, (Stage) new CdCvmMobileOnlyCheck());
    }

    private CardholderVerificationMethod cvm() {
        return data.outcomeParameters.getCvm();
    }

    @Test
    public void theCvmFollowsConfirmationCodeSignatureOrNoCvm() {
        // Confirmation code verified on the device.
        assertTrue(run(true, false, "00000000", 0x00, false));
        assertEquals(CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, cvm());

        // No confirmation code; the card allows a signature and the terminal takes one.
        assertTrue(run(false, false, "02000000", 0x40, false));
        assertEquals(CardholderVerificationMethod.SIGNATURE, cvm());

        // A failed confirmation code and no signature: falling back to no CVM goes on.
        assertTrue(run(true, true, "00000000", 0x20, true));
        assertTrue(outcomes.isEmpty());
        assertEquals(CardholderVerificationMethod.NO_CVM, cvm());
    }

    @Test
    public void withoutAnAllowedCvmTheTransactionEnds() {
        // The terminal asks for a CVM (TTQ byte 2 bit 7), so falling back to no CVM is not enough.
        assertFalse(run(false, false, "00400000", 0x20, true));
        assertEquals(1, outcomes.size());
        assertEquals(OutcomeType.END_APPLICATION, outcomes.get(0).getType());
    }
}

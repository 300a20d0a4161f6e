package com.s.cvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvevik.cvm.CvmOutcome;
import com.s.dx.ByteCodec;
import com.s.ee.DefaultTransactionContext;
import com.s.ee.StageRuns;
import com.s.ee.TestTransactions;
import com.s.ee.PassThroughProvider;
import com.s.gd.CvmListStep;
import com.s.outcome.OutcomePreparationStep;
import com.s.p.Stage;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilities;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The CVM chosen by CvmStep from the terminal's qualifiers and the card's CVM outcome. */
public class CvmStepTest {

    // Terminal transaction qualifiers: byte 1 b3 online PIN, b2 signature; byte 2 b7 CVM required;
    // byte 3 b7 CD-CVM supported.
    private static final int ONLINE_PIN = 0x04, SIGNATURE = 0x02, CVM_REQUIRED = 0x40, CD_CVM = 0x40;
    // Card CVM outcome: b8 signature required, b6 fallback to no CVM allowed, b5 CD-CVM performed.
    private static final int SIGNATURE_REQUIRED = 0x80, NO_CVM_FALLBACK = 0x20, CD_CVM_PERFORMED = 0x10;

    private static final ReaderConfiguration CONFIG = new ReaderConfiguration(
            new TerminalConfiguration("0002", "0826", new TerminalCapabilities(true)));

    private final List<TransactionOutcome> outcomes = new ArrayList<>();
    private ProcessingData processingData;
    private String record;

    private boolean run(int ttqByte1, int ttqByte2, int ttqByte3, Integer cvmOutcome) {
        processingData = new ProcessingData();
        processingData.setTerminalTransactionQualifiers(new TerminalTransactionQualifiers(
                new byte[] {(byte) ttqByte1, (byte) ttqByte2, (byte) ttqByte3, 0}));
        if (cvmOutcome != null) {
            processingData.setCvmOutcome(new CvmOutcome((byte) (int) cvmOutcome));
        }
        DefaultTransactionContext transaction = new DefaultTransactionContext(CONFIG, null, null, processingData, null, null, null, null);
        return StageRuns.proceeds(new PassThroughProvider(), transaction, outcomes, (Stage) new CvmStep());
    }

    private CardholderVerificationMethod cvm() {
        return processingData.outcomeParameters == null ? null : processingData.outcomeParameters.getCvm();
    }

    @Test
    public void choosesOnlinePinSignatureCdCvmOrNoCvm() {
        assertTrue(run(ONLINE_PIN | SIGNATURE, CVM_REQUIRED, 0, 0));
        assertEquals(CardholderVerificationMethod.ONLINE_PIN, cvm());

        assertTrue(run(SIGNATURE, CVM_REQUIRED, 0, SIGNATURE_REQUIRED));
        assertEquals(CardholderVerificationMethod.SIGNATURE, cvm());

        assertTrue(run(SIGNATURE, CVM_REQUIRED, CD_CVM, CD_CVM_PERFORMED));
        assertEquals(CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, cvm());

        assertTrue(run(ONLINE_PIN, 0, 0, 0));
        assertEquals(CardholderVerificationMethod.NO_CVM, cvm());
        assertTrue(outcomes.isEmpty());
    }

    /**
     * The CVM that the card's CVM list (none if null) selects for the amount, from the kernel's CVM
     * steps, with the outcome's data record in record.
     */
    private CardholderVerificationMethod cvmByTheCvmList(String cvmList, int ttqByte1, int ttqByte2, double amount) {
        processingData = new ProcessingData();
        processingData.setTerminalTransactionQualifiers(new TerminalTransactionQualifiers(
                new byte[] {(byte) ttqByte1, (byte) ttqByte2, 0, 0}));
        // AIP: cardholder verification supported.
        processingData.responseTlvs().add(new Tlv("82", new byte[] {0x10, 0x00}));
        if (cvmList != null) {
            processingData.cardTlvs().add(new Tlv("8E", ByteCodec.parseHex(cvmList)));
        }
        processingData.cardTlvs().add(new Tlv("9F42", ByteCodec.parseHex("0826")));
        TransactionData data = TestTransactions.purchase(amount);
        DefaultTransactionContext transaction = new DefaultTransactionContext(CONFIG, data, null, processingData, null, null, null, null);
        assertTrue(StageRuns.proceeds(new PassThroughProvider(), transaction, outcomes, (Stage) new CvmListStep(),
                (Stage) new CvmStep(), (Stage) new OutcomePreparationStep()));
        record = ByteCodec.toHexString(processingData.outcomeParameters.getDataRecord());
        return cvm();
    }

    @Test
    public void theCardsCvmListSelectsByTheAmount() {
        // Amount X 10.00: signature over X, else no CVM.
        String signatureOverX = "000003E8000000001E071F00";
        assertEquals(CardholderVerificationMethod.SIGNATURE, cvmByTheCvmList(signatureOverX, SIGNATURE, 0, 12.5));
        assertEquals(CardholderVerificationMethod.NO_CVM, cvmByTheCvmList(signatureOverX, SIGNATURE, 0, 5));

        // Online PIN over X: its CVM results and TVR byte 3 b3 (online PIN entered) reach the data record.
        assertEquals(CardholderVerificationMethod.ONLINE_PIN,
                cvmByTheCvmList("000003E80000000042071F00", ONLINE_PIN, CVM_REQUIRED, 12.5));
        assertTrue(record, record.contains("9F3403420700" + "95050000040000"));

        // No CVM list: no CVM, and TVR byte 1 b6 (ICC data missing).
        assertEquals(CardholderVerificationMethod.NO_CVM, cvmByTheCvmList(null, SIGNATURE, 0, 5));
        assertTrue(record, record.contains("9F34033F0000" + "95052000000000"));
    }

    @Test
    public void endsWhenNoCvmIsPossibleOrTheCardGaveNoCvmData() {
        // CVM required, no online PIN, no offline CVM: no CVM when the card allows it...
        assertTrue(run(0, CVM_REQUIRED, 0, NO_CVM_FALLBACK));
        assertEquals(CardholderVerificationMethod.NO_CVM, cvm());

        // ...else another interface.
        assertFalse(run(0, CVM_REQUIRED, 0, 0));
        assertEquals(OutcomeType.TRY_ANOTHER_INTERFACE, outcomes.get(0).getType());

        outcomes.clear();
        assertFalse(run(ONLINE_PIN, CVM_REQUIRED, 0, null));
        assertNull(cvm());
        assertEquals(OutcomeType.END_APPLICATION, outcomes.get(0).getType());
    }
}

package com.s.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlatec.flow.ProcessingRestrictions;
import com.lorlatec.results.VerificationResults;
import com.s.dx.ByteCodec;
import com.s.ee.DefaultTransactionContext;
import com.s.ee.StageRuns;
import com.s.ee.PassThroughProvider;
import com.s.ex.TransactionType;
import com.s.model.ByteInfo;
import com.s.p.Stage;
import com.sdk.model.Amount;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilities;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** Processing restrictions (usage control, dates, AID, mandatory tags) as ProcessingRestrictions runs them. */
public class ProcessingRestrictionsTest {

    private static final String AID = "A0000001523010";

    private final List<TransactionOutcome> outcomes = new ArrayList<>();
    private ProcessingData card;

    /** A UK card: AUC, issuer country, version, effective 2020-01-01, expiry 2049-12-31. */
    private ProcessingData card(String auc, String country) {
        card = new ProcessingData();
        add("9F07", auc);
        add("5F28", country);
        add("9F08", "0002");
        add("5F25", "200101");
        add("5F24", "491231");
        card.entryPoint.selectedApplication = new Candidate(null, new CombinationConfiguration(AID, "06", null,
                false, false, false, false, null));
        card.getSupportedAids().add(ByteCodec.parseHex(AID));
        return card;
    }

    private void add(String tag, String hex) {
        card.cardTlvs().removeIf(tlv -> tlv.getTag().equals(tag));
        if (hex != null) {
            card.cardTlvs().add(new Tlv(tag, ByteCodec.parseHex(hex)));
        }
    }

    /** Runs the restrictions; true when the flow went on past them. */
    private boolean run(TransactionType type) {
        ReaderConfiguration config = new ReaderConfiguration(
                new TerminalConfiguration("0002", "0826", new TerminalCapabilities(false)));
        TransactionData data = new TransactionData(type, new Amount(10.0), null, Currency.getInstance("GBP"), new Date());
        DefaultTransactionContext transaction = new DefaultTransactionContext(config, data, null, card, null, null, null, null);
        return StageRuns.proceeds(new PassThroughProvider(), transaction, outcomes, (Stage) new ProcessingRestrictions());
    }

    @Test
    public void aDomesticPurchaseWithAValidCardPassesEveryCheck() {
        card("3D00", "0826");

        assertTrue(run(TransactionType.PURCHASE));
        VerificationResults results = card.getVerificationResults();
        assertEquals("0000000000", results.toHexString());           // byte 2 clear
        assertTrue(results.aidChecks.isSet(ByteInfo.Bit.FIFTH));      // AID supported
        assertFalse(card.usageControlUnavailable);
        assertTrue(outcomes.isEmpty());

        add("9F08", "0001");
        assertTrue(run(TransactionType.PURCHASE));
        assertEquals("0080000000", results.toHexString());           // different versions
    }

    @Test
    public void usageControlRefusesServiceOrIsMarkedUnavailable() {
        // Not valid at terminals other than ATMs: service not allowed, and the AID bit stays clear.
        card("3C00", "0826").getSupportedAids().clear();
        assertTrue(run(TransactionType.PURCHASE));
        assertEquals("0010000000", card.getVerificationResults().toHexString());

        // International purchase on a card valid for domestic goods and services only.
        card("2900", "0840").getSupportedAids().clear();
        assertTrue(run(TransactionType.PURCHASE));
        assertTrue(card.getVerificationResults().statusBits.isSet(ByteInfo.Bit.FIFTH));

        // Domestic cashback allowed by the AUC: the service stays allowed.
        card("3D80", "0826").getSupportedAids().clear();
        assertTrue(run(TransactionType.PURCHASE_WITH_CASHBACK));
        assertFalse(card.getVerificationResults().statusBits.isSet(ByteInfo.Bit.FIFTH));

        // No AUC on the card.
        card(null, "0826");
        assertTrue(run(TransactionType.PURCHASE));
        assertTrue(card.usageControlUnavailable);
    }

    @Test
    public void datesMarkTheTvrAndAMissingMandatoryTagEndsTheTransaction() {
        // Expired: byte 2 b7; not yet effective: byte 2 b6.
        card("3D00", "0826");
        add("5F24", "200101");
        assertTrue(run(TransactionType.PURCHASE));
        assertEquals("0040000000", card.getVerificationResults().toHexString());
        card("3D00", "0826");
        add("5F25", "491231");
        assertTrue(run(TransactionType.PURCHASE));
        assertEquals("0020000000", card.getVerificationResults().toHexString());

        for (String missing : new String[] {"5F24", "5F25", "9F08"}) {
            outcomes.clear();
            card("3D00", "0826");
            add(missing, null);
            assertFalse(missing, run(TransactionType.PURCHASE));
            assertEquals(missing, 1, outcomes.size());
            assertEquals(OutcomeType.END_APPLICATION, outcomes.get(0).getType());
        }
    }
}

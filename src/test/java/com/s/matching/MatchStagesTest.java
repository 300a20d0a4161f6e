package com.s.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.option.PaymentOption;
import com.s.p.StageChain;
import com.sdk.emv.CardApplication;
import com.sdk.emv.DirectoryEntry;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

// A card's directory entry is kept for a combination only when its AID and kernel id match.
public class MatchStagesTest {

    private static PaymentOption option(String configuredAid, boolean extendedSelection, String configuredKernel,
                                        byte[] cardAid, String label) {
        EntryPointConfigurationData entryPoint = new EntryPointConfigurationData(null, null, null, null, null, null,
                null, null, extendedSelection);
        CombinationConfiguration configuration = new CombinationConfiguration(configuredAid, configuredKernel,
                entryPoint, false, false, false, false, null);
        DirectoryEntry entry = new DirectoryEntry(new Tlv("4F", cardAid),
                new CardApplication(new Tlv("50"), new Tlv("87")), new Tlv("9F2A"), new Tlv("9F29"), 0);
        PaymentOption option = new PaymentOption(null, configuration, entry);
        option.setLabel(label);
        return option;
    }

    private static List<PaymentOption> matched(PaymentOption option) {
        List<PaymentOption> kept = new ArrayList<>();
        StageChain<PaymentOption> chain = new StageChain<>();
        chain.addStage(new AidMatchStage()).addStage(new KernelIdMatchStage())
                .addStage((next, data) -> kept.add(data));
        chain.build().start(option);
        return kept;
    }

    private static final byte[] CARD_AID = {(byte) 0xA0, 0, 0, 0, 0x04, 0x10, 0x10, 0x01};

    @Test
    public void aMatchingAidAndKernelKeepTheOption() {
        assertEquals(1, matched(option("A000000004101001", false, "02", CARD_AID, "02")).size());
        // A label of 00 takes any configured kernel.
        assertEquals(1, matched(option("A000000004101001", false, "02", CARD_AID, "00")).size());
    }

    @Test
    public void aPartialAidMatchesOnlyWithExtendedSelection() {
        assertEquals(1, matched(option("A0000000041010", true, "02", CARD_AID, "02")).size());
        assertTrue(matched(option("A0000000041010", false, "02", CARD_AID, "02")).isEmpty());
    }
}

package com.s.ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardatia.directory.ApplicationListParser;
import com.gardatia.directory.DirectoryProprietaryTemplateParser;
import com.gardatia.directory.SelectDirectoryResponseParser;
import com.gardatia.parser.TemplateParser;
import com.gardatia.select.SelectApduResponse;
import com.s.dx.ByteCodec;
import com.s.ee.ConstantProvider;
import com.s.ee.DefaultTransactionContext;
import com.s.ee.StageRuns;
import com.s.p.Stage;
import com.sdk.combination.CombinationBuilder;
import com.sdk.config.ProcessingConfig;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;

/** Candidates built from the PPSE directory and the reader's combinations (CombinationBuilder's chains). */
public class CandidateBuildingTest {

    private final List<TransactionOutcome> outcomes = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();

    private static String tlv(String tag, String value) {
        return tag + String.format("%02X", value.length() / 2) + value;
    }

    private static Pair<CombinationConfiguration, PreProcessingIndicators> combination(String aid, String kernelId) {
        return new Pair<>(new CombinationConfiguration(aid, kernelId, null, false, false, false, false, null),
                new PreProcessingIndicators());
    }

    /** Builds the candidates for a PPSE answer with these directory entries; true when the flow goes on. */
    private boolean build(List<Pair<CombinationConfiguration, PreProcessingIndicators>> combinations, String... entries) {
        String fci = tlv("6F", tlv("84", "325041592E5359532E4444463031") + tlv("A5", tlv("BF0C", String.join("", entries))));
        SelectApduResponse directory = new SelectApduResponse();
        directory.setContent(new SelectDirectoryResponseParser(new TemplateParser<>(
                new DirectoryProprietaryTemplateParser(new ApplicationListParser()))).toContent(ByteCodec.parseHex(fci + "9000")));
        ProcessingConfig config = new ProcessingConfig(combinations, (byte) 0);
        config.setDirectory(directory);

        DefaultTransactionContext transaction = new DefaultTransactionContext(null, null, null, processingData, null, null, null, null);
        return StageRuns.proceeds(new ConstantProvider<Object>(config), transaction, outcomes, (Stage) new CombinationBuilder());
    }

    @Test
    public void eachDirectoryEntryMatchingACombinationBecomesACandidateByPriority() {
        List<Pair<CombinationConfiguration, PreProcessingIndicators>> combinations = new ArrayList<>();
        combinations.add(combination("A0000000041010", "02"));
        combinations.add(combination("A0000001523010", "06"));
        combinations.add(combination("A0000000031010", "03"));

        assertTrue(build(combinations,
                tlv("61", tlv("4F", "A0000000041010") + tlv("87", "02") + tlv("9F2A", "02")),
                tlv("61", tlv("4F", "A0000001523010") + tlv("87", "01")),          // no kernel id: the configured one
                tlv("61", tlv("4F", "A0000000031010") + tlv("87", "03") + tlv("9F2A", "00"))));  // 00: the AID's default

        List<Candidate> candidates = processingData.candidateList.candidates;
        assertEquals(3, candidates.size());
        String[][] expected = {{"A0000001523010", "06"}, {"A0000000041010", "02"}, {"A0000000031010", "03"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], candidates.get(i).getAdfName());
            assertEquals(expected[i][1], candidates.get(i).getKernelId());
        }
    }

    @Test
    public void anotherKernelOrNoMatchingCombinationLeavesNoCandidate() {
        List<Pair<CombinationConfiguration, PreProcessingIndicators>> combinations = new ArrayList<>();
        combinations.add(combination("A0000000041010", "03"));

        assertFalse(build(combinations, tlv("61", tlv("4F", "A0000000041010") + tlv("9F2A", "02")),
                tlv("61", tlv("4F", "A0000000651010") + tlv("9F2A", "05"))));
        assertTrue(processingData.candidateList.candidates.isEmpty());
        assertEquals(1, outcomes.size());
    }
}

package com.s.cy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvevik.readrecord.ReadRecordData;
import com.gardatia.application.RecordApplicationResponseParser;
import com.gardatia.application.SelectApplicationResponseParser;
import com.gardatia.application.TerminalDataParser;
import com.gardatia.parser.TemplateParser;
import com.s.dm.JobSource;
import com.s.ee.TestTransactions;
import com.s.ex.TransactionType;
import com.s.gpo.ProcessingOptionsStep;
import com.s.records.ReadRecordsStep;
import com.sdk.model.Amount;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import java.util.Calendar;
import java.util.Currency;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import com.s.dx.ByteCodec;
import com.s.ee.ConstantProvider;
import com.s.ee.DefaultTransactionContext;
import com.s.ee.StageRuns;
import com.s.p.Stage;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The AFL split into READ RECORD parameters, and the duplicate-tag check of the read records. */
public class ApplicationFileLocatorCheckTest {

    private final List<UiRequest> prompts = new ArrayList<>();
    private final List<TransactionOutcome> outcomes = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();
    private final List<String> sent = new ArrayList<>();
    private final Map<String, String> gpoCard = new HashMap<>();

    /** The card: the answers of gpoCard (GPO for GET PROCESSING OPTIONS), 6A83 (record not found) for any other. */
    private final CardConnector card = request -> {
        String command = request.toHexString().toUpperCase();
        sent.add(command);
        String answer = gpoCard.getOrDefault(command.startsWith("80A8") ? "GPO" : command, "6A83");
        return new ByteArrayApduResponse(ByteCodec.parseHex(answer), null);
    };

    private boolean run(Object data, TransactionData transactionData, JobSource jobs, Stage<?>... steps) {
        DefaultTransactionContext transaction = new DefaultTransactionContext(null, transactionData, null, processingData, null, null, null, jobs, card);
        return StageRuns.proceeds(new ConstantProvider<Object>(data), transaction, jobs, outcomes, prompts, steps);
    }

    @Test
    public void aTagReadTwiceIsCardDataError() {
        processingData.Dashboard().add(new Tlv("82", ByteCodec.parseHex("1980")));
        processingData.cardTlvs().add(new Tlv("82", ByteCodec.parseHex("1980")));
        assertFalse(run(new ReadRecordData(null, Collections.emptyList(), new ParsingConstants(), Collections.emptyList()),
                null, null, new DuplicateTagCheck()));
        assertEquals(1, outcomes.size());
        assertEquals(OutcomeType.END_APPLICATION, outcomes.get(0).getType());
    }

    private static String tlv(String tag, String value) {
        return tag + String.format("%02X", value.length() / 2) + value;
    }

    @Test
    public void theGpoCarriesThePdolValuesAndTheRecordsOfTheAflAreRead() throws Exception {
        String pdol = "9F6604" + "9F0206" + "5F2A02" + "9F3704" + "9A03";
        String fci = tlv("6F", tlv("84", "A0000001523010") + tlv("A5", tlv("50", "4445424954") + tlv("9F38", pdol)
                + tlv("BF0C", tlv("9F4D", "0B0A"))));
        processingData.selectApplicationResponse = new SelectApplicationResponseParser(new TemplateParser<>(
                new TerminalDataParser(new RecordApplicationResponseParser()))).parseApplicationResponse(ByteCodec.parseHex(fci + "9000"));
        processingData.setTerminalTransactionQualifiers(new TerminalTransactionQualifiers(ByteCodec.parseHex("36000000")));
        gpoCard.put("GPO", tlv("77", tlv("82", "1980") + tlv("94", "080101001001030218010200") + tlv("9F36", "0001")
                + tlv("9F27", "80") + tlv("9F26", "0102030405060708")) + "9000");
        // The card lacks SFI 2 record 2: the records after it in its AFL entry are not asked for.
        String[] records = {"00B2010C00", "00B2011400", "00B2021400", "00B2011C00", "00B2021C00"};
        String[] tags = {"5A", "5F24", null, "9F07", "5F28"};
        for (int i = 0; i < records.length; i++) {
            if (tags[i] != null) {
                gpoCard.put(records[i], tlv("70", tlv(tags[i], "0102")) + "9000");
            }
        }
        TransactionData purchase = new TransactionData(TransactionType.PURCHASE, new Amount(12.34), null,
                Currency.getInstance("GBP"), new GregorianCalendar(2026, Calendar.DECEMBER, 16).getTime());
        TestTransactions jobs = new TestTransactions();

        run(new Object(), purchase, jobs, new ProcessingOptionsStep(), new ReadRecordsStep());
        jobs.awaitJobs();
        jobs.release();

        String gpo = sent.get(0);
        // TTQ, amount, currency, a new unpredictable number and the date, as the PDOL lists them.
        assertEquals("80A80000158313" + "36000000" + "000000001234" + "0826", gpo.substring(0, 38));
        assertFalse(gpo.substring(38, 46).equals("00000000"));
        assertEquals("261216" + "00", gpo.substring(46));
        assertEquals(Arrays.asList(records), sent.subList(1, sent.size()));
        assertEquals(4, processingData.cardTlvs().size());
        assertEquals("080101001001030218010200", processingData.Dashboard(EmvTag.APPLICATION_FILE_LOCATOR_AFL.tag()).toHexString());
        // The answer carries the cryptogram; the card gives no processing requirements.
        assertEquals("80", processingData.generateAcTlv("9F27").toHexString());
        assertFalse(processingData.cardData().isEighthPrimary());
        assertTrue(outcomes.isEmpty());
        assertEquals(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, prompts.get(0).getMessageIdentifier());
    }
}

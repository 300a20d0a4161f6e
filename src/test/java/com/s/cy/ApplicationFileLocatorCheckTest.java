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
import com.s.cw.ReadRecordParameter;
import com.s.dx.ByteCodec;
import com.s.ee.ConstantProvider;
import com.s.ee.DefaultTransactionContext;
import com.s.ee.SdkContext;
import com.s.p.Chain;
import com.s.p.Stage;
import com.s.p.StageChain;
import com.sdk.transaction.TerminalEvents;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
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
    private Map<String, String> gpoCard;

    /**
     * The card: two records (SFI 1 record 1, SFI 2 record 1), 6A83 (record not found) for any other;
     * or, with an answer to GET PROCESSING OPTIONS, those of gpoCard.
     */
    private final CardConnector card = request -> {
        String command = request.toHexString().toUpperCase();
        sent.add(command);
        String answer = gpoCard != null ? gpoCard.getOrDefault(command.startsWith("80A8") ? "GPO" : command, "6A83")
                : command.equals("00B2010C00") ? "700A5A0854133300890104349000"
                : command.equals("00B2011400") ? "70065F24032612319000" : "6A83";
        return new ByteArrayApduResponse(ByteCodec.parseHex(answer), null);
    };

    private boolean run(Stage<?> step, ReadRecordData data) {
        return run(data, null, null, step);
    }

    private boolean run(Object data, TransactionData transactionData, JobSource jobs, Stage<?>... steps) {
        boolean[] proceeded = {false};
        StageChain<SdkContext<Object>> chain = new StageChain<>();
        for (Stage<?> step : steps) {
            chain.addStage((Stage) step);
        }
        chain.addStage(new Stage<SdkContext<Object>>() {
            @Override
            public void handle(Chain<? super SdkContext<Object>> next, SdkContext<Object> context) {
                proceeded[0] = true;
            }
        });
        TerminalEvents events = new TerminalEvents() {
            @Override
            public void onUiRequest(UiRequest uiRequest) {
                prompts.add(uiRequest);
            }

            @Override
            public void onOutcome(TransactionOutcome outcome) {
                outcomes.add(outcome);
            }

            @Override
            public TerminalCAPublicKey onCaPublicKeyRequest(String rid, String index) {
                return null;
            }
        };
        DefaultTransactionContext transaction = new DefaultTransactionContext(null, transactionData, null, processingData, null, null, null, jobs, card);
        new SdkContext<Object>(new ConstantProvider<Object>(data), chain, transaction, jobs, events).run();
        return proceeded[0];
    }

    private static ReadRecordData records(Tlv afl, List<Tlv> tlvs) {
        return new ReadRecordData(afl, Collections.emptyList(), new ParsingConstants(), tlvs);
    }

    @Test
    public void splitsTheAflIntoReadRecordParametersAndAsksToRemoveTheCard() {
        ReadRecordData data = records(new Tlv("94", ByteCodec.parseHex("0801010010010302")), Collections.emptyList());

        run(new ApplicationFileLocatorCheck(), data);

        assertEquals(Arrays.asList(new ReadRecordParameter(0x0C, 1, 1, 1, 0), new ReadRecordParameter(0x14, 1, 3, 2, 2)),
                data.getReadRecordParameters());
        // The records the AFL lists are read; the first one the card does not give ends its entry.
        assertEquals(Arrays.asList("00B2010C00", "00B2011400", "00B2021400"), sent);
        assertEquals("5A", processingData.cardTlvs().get(0).getTag());
        assertEquals("5F24", processingData.cardTlvs().get(1).getTag());
        assertEquals(1, prompts.size());
        assertEquals(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, prompts.get(0).getMessageIdentifier());
        assertEquals(UiRequest.Status.CARD_READ_SUCCESSFULLY, prompts.get(0).getStatus());
    }

    @Test
    public void aTagReadTwiceIsCardDataErrorAndATagReadOnceGoesOn() {
        processingData.Dashboard().add(new Tlv("82", ByteCodec.parseHex("1980")));
        processingData.cardTlvs().add(new Tlv("5A", ByteCodec.parseHex("5413330089010434")));
        assertTrue(run(new DuplicateTagCheck(), records(null, Collections.emptyList())));
        assertTrue(outcomes.isEmpty());

        processingData.cardTlvs().add(new Tlv("82", ByteCodec.parseHex("1980")));
        assertFalse(run(new DuplicateTagCheck(), records(null, Collections.emptyList())));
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
        gpoCard = new HashMap<>();
        gpoCard.put("GPO", tlv("77", tlv("82", "1980") + tlv("94", "080101001001030218010200") + tlv("9F36", "0001")
                + tlv("9F27", "80") + tlv("9F26", "0102030405060708")) + "9000");
        String[] records = {"00B2010C00", "00B2011400", "00B2021400", "00B2031400", "00B2011C00", "00B2021C00"};
        String[] tags = {"5A", "5F24", "5F25", "8E", "9F07", "5F28"};
        for (int i = 0; i < records.length; i++) {
            gpoCard.put(records[i], tlv("70", tlv(tags[i], "0102")) + "9000");
        }
        TransactionData purchase = new TransactionData(TransactionType.PURCHASE, new Amount(12.34), null,
                Currency.getInstance("GBP"), new GregorianCalendar(2026, Calendar.DECEMBER, 16).getTime());
        TestTransactions jobs = new TestTransactions();

        boolean proceeded = run(new Object(), purchase, jobs, new ProcessingOptionsStep(), new ReadRecordsStep());
        jobs.awaitJobs();
        jobs.release();

        String gpo = sent.get(0);
        // TTQ, amount, currency, a new unpredictable number and the date, as the PDOL lists them.
        assertEquals("80A80000158313" + "36000000" + "000000001234" + "0826", gpo.substring(0, 38));
        assertFalse(gpo.substring(38, 46).equals("00000000"));
        assertEquals("261216" + "00", gpo.substring(46));
        assertEquals(Arrays.asList(records), sent.subList(1, sent.size()));
        assertEquals(6, processingData.cardTlvs().size());
        assertEquals("080101001001030218010200", processingData.Dashboard(EmvTag.APPLICATION_FILE_LOCATOR_AFL.tag()).toHexString());
        // The answer carries the cryptogram; the card gives no processing requirements.
        assertEquals("80", processingData.generateAcTlv("9F27").toHexString());
        assertFalse(processingData.cardData().isEighthPrimary());
        assertTrue(outcomes.isEmpty());
    }
}

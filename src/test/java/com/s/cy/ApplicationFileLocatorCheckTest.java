package com.s.cy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvevik.readrecord.ReadRecordData;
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

/** K11: the AFL split into READ RECORD parameters, and the duplicate-tag check of the read records. */
public class ApplicationFileLocatorCheckTest {

    private final List<UiRequest> prompts = new ArrayList<>();
    private final List<TransactionOutcome> outcomes = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();
    private final List<String> sent = new ArrayList<>();

    /** The card: two records (SFI 1 record 1, SFI 2 record 1), 6A83 (record not found) for any other. */
    private final CardConnector card = request -> {
        String command = request.toHexString().toUpperCase();
        sent.add(command);
        String answer = command.equals("00B2010C00") ? "700A5A0854133300890104349000"
                : command.equals("00B2011400") ? "70065F24032612319000" : "6A83";
        return new ByteArrayApduResponse(ByteCodec.parseHex(answer), null);
    };

    private boolean run(Stage<?> step, ReadRecordData data) {
        boolean[] proceeded = {false};
        StageChain<SdkContext<Object>> chain = new StageChain<>();
        chain.addStage((Stage) step);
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
        DefaultTransactionContext transaction = new DefaultTransactionContext(null, null, null, processingData, null, null, null, null, card);
        new SdkContext<Object>(new ConstantProvider<Object>(data), chain, transaction, null, events).run();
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
        List<Tlv> once = Arrays.asList(new Tlv("5A", ByteCodec.parseHex("5413330089010434")), new Tlv("94", ByteCodec.parseHex("08010100")));
        assertTrue(run(new DuplicateTagCheck(), records(null, once)));
        assertTrue(outcomes.isEmpty());

        List<Tlv> twice = Arrays.asList(new Tlv("82", ByteCodec.parseHex("1980")), new Tlv("5A", ByteCodec.parseHex("5413330089010434")));
        assertFalse(run(new DuplicateTagCheck(), records(null, twice)));
        assertEquals(1, outcomes.size());
        assertEquals(OutcomeType.END_APPLICATION, outcomes.get(0).getType());
    }
}

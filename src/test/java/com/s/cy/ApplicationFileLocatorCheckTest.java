package com.s.cy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galvevik.readrecord.ReadRecordData;
import com.s.dx.ByteCodec;
import com.s.ee.ConstantProvider;
import com.s.ee.DefaultTransactionContext;
import com.s.ee.StageRuns;
import com.s.p.Stage;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The duplicate-tag check of the read records. */
public class ApplicationFileLocatorCheckTest {

    private final List<TransactionOutcome> outcomes = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();

    private boolean run(Object data, Stage<?>... steps) {
        DefaultTransactionContext transaction = new DefaultTransactionContext(null, null, null, processingData, null, null, null, null);
        return StageRuns.proceeds(new ConstantProvider<Object>(data), transaction, outcomes, steps);
    }

    @Test
    public void aTagReadTwiceIsCardDataError() {
        processingData.responseTlvs().add(new Tlv("82", ByteCodec.parseHex("1980")));
        processingData.cardTlvs().add(new Tlv("82", ByteCodec.parseHex("1980")));
        assertFalse(run(new ReadRecordData(null, Collections.emptyList(), new ParsingConstants(), Collections.emptyList()),
                new DuplicateTagCheck()));
        assertEquals(1, outcomes.size());
        assertEquals(OutcomeType.END_APPLICATION, outcomes.get(0).getType());
    }
}

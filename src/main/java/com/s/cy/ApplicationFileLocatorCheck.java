package com.s.cy;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.s.dx.ByteCodec;
import com.s.ee.SdkContext;
import com.s.readrecord.CardData;
import com.s.cw.ReadRecordParameter;
import com.s.dpas.TlvStep;
import com.s.ui.UiContext;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class ApplicationFileLocatorCheck extends TlvStep<CardData> {
    @Override
    public final void onPassed(Tlv tlv, SdkContext<CardData> context) {
        context.completeReading();
        context.ui().request((UiContext) context, new UiRequest(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, UiRequest.Status.CARD_READ_SUCCESSFULLY, null, null, null, null, null, 124, null));
        context.finish();
    }

    @Override
    public final void check(Tlv tlv, SdkContext<CardData> context) {
        CardData cardData = context.cardData();
        ParsingConstants parsingConstants = cardData.parsingConstants;
        byte[] content = tlv.getContent();

        if (content != null) {
            List recordParameters = new ArrayList(content.length / parsingConstants.recordSize);
            IntProgression progression = RangesKt.step((IntProgression) RangesKt.until(0, content.length - parsingConstants.recordSize + 1), parsingConstants.recordSize);
            int first = progression.getFirst();
            int last = progression.getLast();
            int step = progression.getStep();

            // Each entry of the locator is one fixed-size record description.
            if (step >= 0 ? first <= last : first >= last) {
                while (true) {
                    int shortFileIndicator = ByteCodec.toInt(content[first]) >> parsingConstants.shift;
                    int referenceControl = ByteCodec.toInt(content[first]) & parsingConstants.recordMask | parsingConstants.flagBits;

                    int start = ByteCodec.toInt(content[first + parsingConstants.secondByteOffset]);
                    int end = ByteCodec.toInt(content[first + parsingConstants.thirdByteOffset]);
                    int odaCount = ByteCodec.toInt(content[first + parsingConstants.fourthByteOffset]);

                    recordParameters.add(new ReadRecordParameter(referenceControl, start, end, shortFileIndicator, odaCount));
                    if (first == last) {
                        break;
                    }
                    first += step;
                }
            }

            cardData.readRecordParameters = (List) recordParameters;
        } else cardData.readRecordParameters = CollectionsKt.emptyList();

        super.check(tlv, context);
    }

    @Override
    public final Tlv getTlv(SdkContext<CardData> context) {
        Tlv afl = context.cardData().applicationFileLocator;
        return afl != null ? afl : new Tlv(com.talrolio.mpos.sdk.core.emv.tlv.Connect.APPLICATION_FILE_LOCATOR_AFL.Connect(), null, 0, 0, 14, null);
    }

    @Override
    public final String getName() {
        return "ApplicationFileLocatorCheck";
    }

    public ApplicationFileLocatorCheck() {
        super(null, null, 3);
    }
}

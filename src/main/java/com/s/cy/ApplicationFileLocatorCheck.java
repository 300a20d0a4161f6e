/*
 * Parses the card's application file locator into read-record ranges, stores them on the
 * read-record data and then hands control to the base TLV step. readTlv supplies the stored
 * locator, or a TLV carrying only the locator tag when none is stored. onValid marks reading
 * complete, asks the UI to show that the card was read and can be removed, and then finishes the
 * context. The byte layout comes from ParsingConstants: four bytes per entry, with start, end and
 * count at offsets 1 to 3.
 */
package com.s.cy;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.s.dx.ByteCodec;
import com.s.ee.SdkContext;
import com.galvevik.readrecord.ReadRecordData;
import com.s.cw.ReadRecordParameter;
import com.s.dpas.TlvStep;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class ApplicationFileLocatorCheck extends TlvStep<ReadRecordData> {
    @Override
    public final void onValid(Tlv tlv, SdkContext<ReadRecordData> context) {
        // Reading is marked complete before the UI message is sent and before the context
        // finishes.
        context.completeReading();
        context.getEvents().onUiRequest(new UiRequest(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, UiRequest.Status.CARD_READ_SUCCESSFULLY));
        context.finish();
    }

    @Override
    public final void check(Tlv tlv, SdkContext<ReadRecordData> context) {
        ReadRecordData cardData = context.getData();
        ParsingConstants parsingConstants = cardData.getParser();
        byte[] content = tlv.getContent();

        if (content != null) {
            // Reserves one slot per full entry. Trailing bytes that do not fill a whole entry are
            // skipped by the range below.
            List recordParameters = new ArrayList(content.length / parsingConstants.recordSize);
            // Start offsets are 0, 4, 8 and so on, and the last one is at most length minus 4, so
            // every entry is fully in bounds. For example, 10 bytes give until(0,7) stepped by 4,
            // which is offsets 0 and 4. With 3 bytes the range until(0,0) is empty.
            IntProgression progression = RangesKt.step((IntProgression) RangesKt.until(0, content.length - parsingConstants.recordSize + 1), parsingConstants.recordSize);
            int first = progression.getFirst();
            int last = progression.getLast();
            int step = progression.getStep();

            // Each entry of the locator is one fixed-size record description.
            if (step >= 0 ? first <= last : first >= last) {
                while (true) {
                    // The top five bits of the first byte become the short file indicator. For
                    // example, 0x0C shifted right by 3 gives 1.
                    int shortFileIndicator = ByteCodec.toUnsignedInt(content[first]) >> parsingConstants.shift;
                    // Because & binds tighter than |, this clears the low three bits and then sets
                    // bit value 4. For example, 0x0C & 0xF8 is 0x08, and 0x08 | 4 is 0x0C.
                    int referenceControl = ByteCodec.toUnsignedInt(content[first]) & parsingConstants.recordMask | parsingConstants.flagBits;

                    // Start record, end record and offline authentication count are each read as
                    // unsigned values from 0 to 255.
                    int start = ByteCodec.toUnsignedInt(content[first + parsingConstants.secondByteOffset]);
                    int end = ByteCodec.toUnsignedInt(content[first + parsingConstants.thirdByteOffset]);
                    int odaCount = ByteCodec.toUnsignedInt(content[first + parsingConstants.fourthByteOffset]);

                    recordParameters.add(new ReadRecordParameter(referenceControl, start, end, shortFileIndicator, odaCount));
                    // Compares against the precomputed last offset before stepping, so the loop
                    // stops exactly at the final entry.
                    if (first == last) {
                        break;
                    }
                    first += step;
                }
            }

            cardData.setReadRecordParameters((List) recordParameters);
        } else cardData.setReadRecordParameters(CollectionsKt.emptyList());

        // Runs the base check only after the new list is stored on the data.
        super.check(tlv, context);
    }

    @Override
    public final Tlv readTlv(SdkContext<ReadRecordData> context) {
        Tlv afl = context.getData().getAflTlv();
        return afl != null ? afl : new Tlv(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_FILE_LOCATOR_AFL.tag());
    }

    @Override
    public final String logTag() {
        return "ApplicationFileLocatorCheck";
    }

    public ApplicationFileLocatorCheck() {
        super(null, null, 3);
    }
}

/*
 * Splits a record or issuer data block into its log entry, its form factor identifier and the TLVs
 * that follow them, and returns the three together as an FciIssuerDataSelect. The two named tags
 * are each found by their own filtered pass over the data. The end of whichever one is used
 * becomes the offset of the trailing bytes, which are parsed again as a plain TLV list.
 */
package com.gardatia.application;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.emv.FciIssuerDataSelect;
import com.gardatia.parser.TlvParser;
import com.gardatia.tlv.TlvUtils;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class RecordApplicationResponseParser extends TlvParser {
    private static int recordEnd(Tlv tlv) {
        // A zero-length TLV yields 0, its length, so the trailing parse starts at the front of the
        // data.
        return tlv.getLength() != 0 ? tlv.getLastByteIndex() : tlv.getLength();
    }

    @Override
    public final Object parseContent(byte[] data) {
        List<Tlv> logTlv = TlvUtils.parseTlvs(data, new String[]{EmvTag.LOG_ENTRY.tag()});
        Tlv logEntry = findTlv(logTlv, EmvTag.LOG_ENTRY.tag());
        List<Tlv> formFactorTlv = TlvUtils.parseTlvs(data, new String[]{EmvTag.FORM_FACTOR_IDENTIFIER.tag()});
        Tlv formFactorIdentifier = findTlv(formFactorTlv, EmvTag.FORM_FACTOR_IDENTIFIER.tag());
        // The form factor identifier's end wins when it has any length. Otherwise the log entry's
        // end is used, and if both are empty the start is 0.
        int startIndex = formFactorIdentifier.getLength() == 0 ? recordEnd(logEntry) : recordEnd(formFactorIdentifier);
        // Clamps the offset into 0..data.length so the copy below cannot throw; e.g. an offset of
        // 40 in 30 bytes becomes 30 and gives an empty slice.
        startIndex = Math.max(0, Math.min(startIndex, data.length));
        List<Tlv> itemTag = TlvUtils.parseTlvs(ArraysKt.copyOfRange(data, startIndex, data.length));
        return new FciIssuerDataSelect(logEntry, formFactorIdentifier, itemTag);
    }
}

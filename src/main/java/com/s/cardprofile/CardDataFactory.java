/*
 * Builds the RecordData that nested stages work on from the GPO response in ProcessingData,
 * keeping only TLVs whose tag is in a fixed list of ten EMV tags. CryptogramStage and OdaFlowStage
 * hand new instances to runNested. The static nextValue shares one call counter and one cached
 * value across all callers.
 */
package com.s.cardprofile;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ee.ContextProvider;
import com.s.ee.SdkContext;
import com.sdk.options.ProcessingOptionsResponse;
import com.sdk.options.TlvList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CardDataFactory implements ContextProvider {
    public static int callCount = 0;
    public static int lastValue = 0;

    private final List<String> supportedTags = CollectionsKt.listOf(new String[]{EmvTag.CRYPTOGRAM_INFORMATION_DATA.tag(), EmvTag.APPLICATION_CRYPTOGRAM.tag(), EmvTag.APPLICATION_FILE_LOCATOR_AFL.tag(), EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag(), EmvTag.OFFLINE_BALANCE_FOR_D_PAS.tag(), EmvTag.TRACK_2_EQUIVALENT_DATA.tag(), EmvTag.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER.tag(), EmvTag.APPLICATION_EFFECTIVE_DATE.tag(), EmvTag.APPLICATION_VERSION_NUMBER_CARD.tag(), EmvTag.PAYMENT_ACCOUNT_REFERENCE.tag()});

    /**
     * Keeps the input order and any duplicates: a list holding the Application Cryptogram, the PAN
     * and the AFL yields the first and last only.
     */
    private static List<Tlv> filterByTag(List<Tlv> list, List<String> tags) {
        Iterable iterable = (Iterable) list;
        Collection arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (tags.contains(((Tlv) obj).getTag())) {
                arrayList.add(obj);
            }
        }
        return (List) arrayList;
    }

    @Override // com.s.engine.DataFactory
    public final Object provide(SdkContext context) {
        TlvList record;
        List tlvs;
        ProcessingOptionsResponse response = ((ProcessingData) context.processingData()).gpoResponse;
        // A missing response, TLV list or inner list falls back to an empty list, so RecordData is
        // built with no tags instead of failing.
        if (response == null || (record = response.getTlvList()) == null || (tlvs = record.tlvs) == null) {
            tlvs = CollectionsKt.emptyList();
        }
        List filtered = filterByTag(tlvs, this.supportedTags);
        ProcessingData processingData = (ProcessingData) context.getProcessingData();
        return new com.sdk.records.RecordData(processingData, filtered);
    }

    public static int nextValue() {
        int i = callCount;
        // The first call (count 0) and every 7384062nd call after it refresh the value; the int
        // cast keeps only the low 32 bits of the long from getStartElapsedRealtime.
        boolean needsRefresh = (i % 7384062) == 0;
        callCount = i + 1;
        if (!needsRefresh) {
            return lastValue;
        }
        int elapsed = (int) android.os.Process.getStartElapsedRealtime();
        lastValue = elapsed;
        return elapsed;
    }
}

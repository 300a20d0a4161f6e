/*
 * Rejects card data in which any tag appears more than once. It concatenates the tags of the card
 * TLVs and the response TLVs in that order and feeds them into an insertion-ordered set. Any tag
 * the set already holds is recorded as a repeat. If the list and the set end up the same size the
 * chain proceeds; otherwise the context terminates with a card data error.
 */
package com.s.cy;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ee.DataSink;
import com.s.engine.ErrorType;
import com.s.flow.Terminable;
import com.s.ee.SdkContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class DuplicateTagCheck implements DataSink {

    @Override
    public final void process(SdkContext context) {
        // Card TLVs come first and response TLVs second, so a tag present in both lists also
        // counts as a duplicate.
        Iterable tlvs = (Iterable) CollectionsKt.plus((Collection) context.processingData().cardTlvs(), (Iterable) context.processingData().responseTlvs());
        Collection tags = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(tlvs, 10));
        Iterator iterator = tlvs.iterator();
        while (iterator.hasNext()) {
            Tlv it = (Tlv) iterator.next();
            tags.add(it.getTag());
        }

        List tagList = (List) tags;
        Set set = (Set) (new LinkedHashSet());
        List duplicates = (List) (new ArrayList());
        Iterator iterator2 = tagList.iterator();
        while (iterator2.hasNext()) {
            String o = (String) iterator2.next();
            // add returns false for a repeat. For tags A, B, A the set ends up as {A, B} and the
            // repeats as [A].
            if (!set.add(o)) {
                duplicates.add(o);
            }
        }
        // Every tag must occur only once across the read records and the processing data.
        boolean isValid = tagList.size() == set.size();

        if (isValid) {
            context.proceed();
            return;
        }
        // Ends processing through the interface's default termination instead of proceeding.
        // Nothing after this runs in the method.
        Terminable.DefaultImpls.terminate((Terminable) context, ErrorType.CARD_DATA_ERROR, null, false, 6);
    }

    @Override
    public void handle(com.s.p.Chain flow, Object sdkContext) {
        DataSink.DefaultImpls.execute(this, flow, (SdkContext) sdkContext);
    }
}

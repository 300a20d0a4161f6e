/*
 * Pipeline stage that validates each optional collection tag against its rule and copies the
 * content of passing tags into the tag store. It visits every entry in `OptionalTags.ENTRIES`,
 * then continues the chain once at the end. A failing check does not stop the loop or the chain.
 */
package com.s.cj;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.check.RuleCondition;
import com.s.check.TlvCheck;
import com.s.collectiondata.CollectTag;
import com.s.collectiondata.OptionalTags;
import com.s.contract.Condition;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.pipeline.Continuation;
import com.s.tags.TagEntry;

public final class OptionalCheckStep implements DataSink {
    @Override public void handle(Continuation chain, Object context) {
        DataSink.DefaultImpls.handle(this, chain, (SdkContext) context);
    }

    @Override
    public final void process(SdkContext context) {
        execute(context);
    }

    public final void execute(SdkContext context) {
        for (CollectTag collectTag : OptionalTags.ENTRIES) {
            Tlv tlv = context.processingData().findTlv(collectTag.tag);
            if (tlv == null) {
                // A tag absent from the processing data is replaced by a placeholder TLV with null
                // content, so its rule is still evaluated against an empty value.
                tlv = new Tlv(collectTag.tag, null, 0, 0, 14, null);
            }
            boolean check = new TlvCheck((Condition) new RuleCondition(collectTag.rule), "OptionalCheckStep").check(tlv);
            if (check) {
                // Only tags already present in the tag store are updated. A passing placeholder
                // writes null content into that entry.
                TagEntry entry = context.processingData().getTagStore().find(collectTag.tag);
                if (entry != null) {
                    entry.value = tlv.getContent();
                }
                (new Object[1])[0] = tlv;
            } else {
                (new Object[1])[0] = tlv;
            }
        }
        // Called once after all tags are processed, whatever the individual check results were.
        context.proceed();
    }
}

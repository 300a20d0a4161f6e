/*
 * Checks a list of required data elements against the transaction's processing configuration and
 * the card data gathered so far. For each requirement it looks up the configured entry and the
 * card TLV by tag, and copies the card value into the entry when both pass. It aborts at the first
 * requirement that does not pass, and proceeds only after all of them pass.
 */
package com.lorlatec.config;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.carddata.DataRequirement;
import com.lorlatec.carddata.DataRequirements;
import com.s.cm.TransactionContext;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.gardatia.dol.DolEntry;

import java.util.Iterator;
import java.util.List;

public final class ConfigListStep implements DataSink {
    /**
     * Requirements are checked in list order, and the public constructor supplies
     * DataRequirements.DEFAULT.
     */
    private final List<DataRequirement> requirements;

    @Override
    public final void handle(com.s.p.Chain chain, Object o) {
        DataSink.DefaultImpls.execute(this, chain, (SdkContext) o);
    }

    @Override
    public final void process(SdkContext sdkContext) {
        TransactionContext context = (TransactionContext) sdkContext.getInput();


        Iterator iterator = this.requirements.iterator();

         Tlv tlv=null;
        while(iterator.hasNext()) {
             DataRequirement requirement =(DataRequirement) iterator.next();
              DolEntry cfgInCard = context.getProcessingConfig().find(requirement.tag);
              tlv = sdkContext.getProcessingData().findTlv(requirement.tag);
              byte[] byteTlv = tlv != null ? tlv.getContent() : null;
            // An entry passes only if the configuration has it and the requirement accepts its
            // element length; a missing card value also fails it.
            boolean valid = cfgInCard != null && (requirement.acceptsLength(cfgInCard.getElement().getLength()));

            Object[] objArray;
            if (valid && byteTlv != null) {
                objArray = new  Object[]{requirement.name, requirement.tag};
                cfgInCard.content = byteTlv;
            } else {
                objArray = new  Object[]{requirement.name, requirement.tag, cfgInCard != null, requirement.acceptsLength(cfgInCard != null && cfgInCard.getElement() != null ? cfgInCard.getElement().getLength() : 0)};

                // Returning right after abort keeps proceed from also being called.
                sdkContext.abort();

                return;
            }
        }

        sdkContext.proceed();
    }

    private ConfigListStep(List<DataRequirement> requirements) {
        this.requirements = requirements;
    }

    public ConfigListStep() {
        this(DataRequirements.DEFAULT);
    }
}

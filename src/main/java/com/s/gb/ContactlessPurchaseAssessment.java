/*
 * Checks whether the usage flags allow a goods or service purchase under the current condition,
 * and runs the failure action when neither accepted bit is set. Other transaction kinds in tag 156
 * skip the check and return empty.
 */
package com.s.gb;

import com.zaldanix.context.ServiceContext;
import com.s.hs.InstanceCache;
import com.zaldanix.data.DataSources;
import com.zaldanix.data.DataStore;
import com.zaldanix.model.TransactionKind;
import com.zaldanix.model.UsageFlags;
import com.zaldanix.assessment.Assessment;
import com.zaldanix.assessment.Condition;
import com.zaldanix.assessment.Action;

import java.util.Optional;

/**
 * Runs the failure action when the usage flags (tag 40711) allow neither of the two kinds checked for the current condition.
 */
public final class ContactlessPurchaseAssessment implements Assessment {
    private DataStore primaryStore;
    private DataStore secondaryStore;
    private Action onFailure;
    private Condition condition;

    private InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    public ContactlessPurchaseAssessment(ServiceContext context, Action action, Condition condition) {
        this.primaryStore = ((DataSources) context.getDataSources()).getPrimaryStore();
        this.secondaryStore = ((DataSources) context.getDataSources()).getSecondaryStore();
        this.onFailure = action;
        this.condition = condition;
    }

    @Override
    public final Object performAssessment() {
        return assess();
    }

    private Optional<Void> assess() {
        UsageFlags tags = (UsageFlags) primaryStore.findByKey(40711);

        if (!check()) {
            return Optional.empty();
        }

        if (condition.evaluate()) {
            // Either bit suffices: with the condition true, bit 6 clear but bit 4 set, no action
            // runs; the false branch uses bits 5 and 3 the same way.
            if (!tags.isByte0Bit6() && !tags.isByte0Bit4()) {
                onFailure.execute();
            }
        } else {
            if (!tags.isByte0Bit5() && !tags.isByte0Bit3()) {
                onFailure.execute();
            }
        }

        return Optional.empty();
    }

    private boolean check() {
        // Tag 156 is cast and dereferenced without a null check, so it must be present.
        TransactionKind transInfo = (TransactionKind) secondaryStore.findByKey(156);
        return transInfo.isGoodsPurchase() || transInfo.isServicePurchase();
    }

}

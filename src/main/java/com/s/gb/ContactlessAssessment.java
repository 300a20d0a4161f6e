/*
 * Checks whether the card's usage flags permit a cash-type transaction under the current
 * condition, and runs the failure action when they do not. assess reads the flags from the primary
 * store and the transaction kind from the secondary store. Only cash or cash disbursement kinds
 * are checked at all. A static helper caches the calling thread's id across all instances.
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
 * Runs the failure action when the usage flags (tag 40711) do not allow the transaction kinds checked by {@link #check()}.
 */
public final class ContactlessAssessment implements Assessment {

    private DataStore primaryStore;
    private DataStore secondaryStore;
    private Action onFailure;
    private Condition condition;

    /**
     * cachedTid, cachedThread and callCount are shared by all instances and are only touched
     * inside the synchronized currentTid.
     */
    public static int cachedTid;
    public static int callCount;
    private static Thread cachedThread;
    private InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    public ContactlessAssessment(ServiceContext context, Action action, Condition condition) {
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
        // Tags 40711 and 156 are cast without null checks, so both must be present in their stores
        // before this runs.
        UsageFlags tags = (UsageFlags) primaryStore.findByKey(40711);

        if (!check()) {
            return Optional.empty();
        }

        // A true condition demands byte 0 bit 8 and a false one demands byte 0 bit 7; the failure
        // action runs at most once, and the result is empty either way.
        if (condition.evaluate()) {
            if (!tags.isByte0Bit8()) {
                onFailure.execute();
            }
        } else {
            if (!tags.isByte0Bit7()) {
                onFailure.execute();
            }
        }
        return Optional.empty();
    }

    private boolean check() {
        TransactionKind transInfo = (TransactionKind) secondaryStore.findByKey(156);
        return transInfo.isCash() || transInfo.isCashDisbursement();
    }

    // Reads the thread id again only on every 9478671st call, or when the calling thread changes.
    public static synchronized int currentTid() {
        // Worked example: the first call sees count 0 and reads the id, and later calls on the
        // same thread return the cached value until the count reaches 9478671.
        int count = ContactlessAssessment.callCount;
        int div = count % 9478671;
        ContactlessAssessment.callCount = count + 1;
        if (div != 0 && cachedThread == Thread.currentThread()) {
            return ContactlessAssessment.cachedTid;
        } else {
            cachedThread = Thread.currentThread();
            return cachedTid = android.os.Process.myTid();
        }
    }
}

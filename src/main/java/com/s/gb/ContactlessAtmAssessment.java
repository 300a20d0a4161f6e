/*
 * Checks the card's usage flags against whether the terminal supplied a usable setup in tags 40768
 * and 40757, running the failure action and returning false on a mismatch. Unlike the other
 * assessments, it reports its outcome as a Boolean.
 */
package com.s.gb;

import com.zaldanix.context.ServiceContext;
import com.s.hs.InstanceCache;
import com.zaldanix.data.DataSources;
import com.zaldanix.data.DataStore;
import com.zaldanix.model.MemorySeed;
import com.zaldanix.model.ModeFlags;
import com.zaldanix.model.UsageFlags;
import com.zaldanix.assessment.Assessment;
import com.zaldanix.assessment.Action;

/**
 * Runs the failure action when the usage flags (tag 40711) do not allow the terminal setup found in tags 40768 and 40757.
 */
public final class ContactlessAtmAssessment implements Assessment {

    private DataStore primaryStore;
    private DataStore secondaryStore;
    private Action onFailure;

    private InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    public ContactlessAtmAssessment(ServiceContext context, Action action) {
        this.primaryStore = ((DataSources) context.getDataSources()).getPrimaryStore();
        this.secondaryStore = ((DataSources) context.getDataSources()).getSecondaryStore();
        this.onFailure = action;
    }

    @Override
    public final Object performAssessment() {
        return assess();
    }

    private Boolean assess() {
        // Tag 40711 must be present, but the two terminal tags may be missing, in which case they
        // count as no required data.
        UsageFlags tags = (UsageFlags) primaryStore.findByKey(40711);

        // With required data, byte 0 bit 2 must be set, otherwise byte 0 bit 1; for example, a
        // missing tag 40768 switches the check to bit 1.
        if (hasRequiredData()) {
            if (!tags.isByte0Bit2()) {
                onFailure.execute();
                return false;
            }
        } else {
            if (!tags.isByte0Bit1()) {
                onFailure.execute();
                return false;
            }
        }
        return true;
    }

    private boolean hasRequiredData() {
        MemorySeed btreeSize = (MemorySeed) secondaryStore.findByKey(40768);
        ModeFlags supportInfo = (ModeFlags) secondaryStore.findByKey(40757);

        // A valid setup needs both tags, one of the three mode flags and a ready 40768 value; the
        // null checks come first, so the later calls never see null.
        boolean valid =
                supportInfo != null &&
                        btreeSize != null &&
                        (supportInfo.isOnlineOnly() ||
                                supportInfo.isOfflineWithOnline() ||
                                supportInfo.isOfflineOnly()) &&
                        btreeSize.isReady();

        return valid;
    }
}

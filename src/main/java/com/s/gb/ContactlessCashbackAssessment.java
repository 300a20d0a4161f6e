/*
 * Checks whether the usage flags allow a non-zero value in tag 40707 under the current condition,
 * and runs the failure action when they do not. The check step decides whether the tag matters at
 * all, and the condition then picks which bit of byte 1 must be set. A static helper caches the
 * process id.
 */
package com.s.gb;

import com.zaldanix.context.ServiceContext;
import com.s.hs.InstanceCache;
import com.zaldanix.data.DataSources;
import com.zaldanix.data.DataStore;
import com.zaldanix.model.DataTag;
import com.zaldanix.model.SdkCommands;
import com.zaldanix.model.UsageFlags;
import com.zaldanix.assessment.Assessment;
import com.zaldanix.assessment.Condition;
import com.zaldanix.assessment.Action;

import java.util.Arrays;
import java.util.Optional;

/**
 * Runs the failure action when tag 40707 holds a non-zero value that the usage flags (tag 40711) do not allow.
 */
public final class ContactlessCashbackAssessment implements Assessment {

    private DataStore primaryStore;
    private DataStore secondaryStore;
    private Action onFailure;
    private Condition condition;

    public static int cachedPid;
    public static int callCount;
    private InstanceCache cache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    public ContactlessCashbackAssessment(ServiceContext context, Action action, Condition condition) {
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
        // Tag 40711 is cast without a null check, so it must be present.
        UsageFlags tags = (UsageFlags) primaryStore.findByKey(40711);

        if (!check()) {
            return Optional.empty();
        }

       // A true condition requires byte 1 bit 8 and a false one requires byte 1 bit 7; every path
       // returns an empty Optional, so callers learn of a failure only through the action.
       if(condition.evaluate()) {
           if (!tags.isByte1Bit8()) {
               onFailure.execute();
               return Optional.empty();
           }
       } else {
           if (!tags.isByte1Bit7()) {
               onFailure.execute();
               return Optional.empty();
           }
       }

        return Optional.empty();
    }

    private boolean check() {
        DataTag nonces = (SdkCommands) secondaryStore.findByKey(40707);

        if (nonces == null) {
            return false;
        } else {
            byte[] nonceZeroVal = new byte[]{0, 0, 0, 0, 0, 0};

            // Only exactly six zero bytes count as zero: data 00 00 00 00 01 00 passes, and zero
            // data of any other length also differs from this array and passes.
            if (Arrays.equals(nonces.getData().toBytes(), nonceZeroVal)) {
                return false;
            }

            return true;
        }
    }

    // Reads the process id again only on every 7524460th call.
    public static int currentPid() {
        // Not synchronized and not tied to a thread, since a process id is the same for all
        // threads; the first call, with count 0, reads the id.
        int count = ContactlessCashbackAssessment.callCount;
        int div = count % 7524460;
        ContactlessCashbackAssessment.callCount = count + 1;
        if (div != 0) {
            return ContactlessCashbackAssessment.cachedPid;
        } else {
            return cachedPid = android.os.Process.myPid();
        }
    }
}

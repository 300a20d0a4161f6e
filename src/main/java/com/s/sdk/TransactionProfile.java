package com.s.sdk;

import com.s.api.Profile;
import com.s.model.TlvContainer;

/**
 * Extends TlvContainer so DefaultSdkBuilder can cast profiles to containers.
 */
public final class TransactionProfile extends TlvContainer implements Profile {
    public TransactionProfile() {
    }
}

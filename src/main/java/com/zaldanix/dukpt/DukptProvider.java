package com.zaldanix.dukpt;

import com.s.model.Identifier;
import com.s.request.RequestBuilder;

/** The DUKPT provider DukptMachine and the magstripe session share: the key store, at its address. */
public final class DukptProvider extends RequestBuilder {
    public final DukptStore store;

    public DukptProvider(DukptStore store, Identifier address) {
        super(address);
        this.store = store;
    }
}

package com.s.payload;

import com.zaldanix.model.UserInterfaceRequest;

/** Carries a user interface request to the display flow. */
public final class UiRequestPayload {

    public final UserInterfaceRequest request;

    public UiRequestPayload(UserInterfaceRequest request) {
        this.request = request;
    }
}

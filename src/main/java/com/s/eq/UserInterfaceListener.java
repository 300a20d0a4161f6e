package com.s.eq;

import com.zaldanix.model.UserInterfaceRequest;

/**
 * Receives user interface requests.
 */
public interface UserInterfaceListener {

    /**
     * Each UserInterfaceRequest arrives through this single callback, one request per call.
     */
    void onUserInterfaceRequest(UserInterfaceRequest request);
}

package com.s.reader;

import com.s.eq.UserInterfaceListener;
import com.zaldanix.model.UserInterfaceRequest;

/**
 * The display flow's name for the UI listener: dispatch hands the request to it.
 */
public interface UiDispatcher extends UserInterfaceListener {

    default void dispatch(UserInterfaceRequest request) {
        onUserInterfaceRequest(request);
    }
}

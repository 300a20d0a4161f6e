package com.s.es;

import com.zaldanix.model.UserInterfaceRequest;
import com.s.model.Identifier;
import com.s.event.Transition;

/**
 * Two wrap overloads; only the longer one also takes items and a UserInterfaceRequest.
 */
public interface UserInterfaceHandler {

    Transition wrap(Identifier map);

    Transition wrap(Identifier map, Identifier items, UserInterfaceRequest request);
}

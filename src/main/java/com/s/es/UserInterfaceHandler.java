package com.s.es;

import com.zaldanix.model.UserInterfaceRequest;
import com.s.model.Identifier;
import com.s.message.Message;

/**
 * Two wrap overloads; only the longer one also takes items and a UserInterfaceRequest.
 */
public interface UserInterfaceHandler {

    Message wrap(Identifier map);

    Message wrap(Identifier map, Identifier items, UserInterfaceRequest request);
}

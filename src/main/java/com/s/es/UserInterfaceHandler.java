/*
 * Wraps a Step, optionally with items and a UserInterfaceRequest, into a Transition.
 */
package com.s.es;

import com.zaldanix.model.UserInterfaceRequest;
import com.s.step.Step;
import com.s.transition.Transition;

public interface UserInterfaceHandler {

    Transition wrap(Step map);

    Transition wrap(Step map, Step items, UserInterfaceRequest request);
}

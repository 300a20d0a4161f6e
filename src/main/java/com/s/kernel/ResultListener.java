/*
 * Callback that receives each outcome registry a RequestBuilder builds.
 */
package com.s.kernel;

import com.zaldanix.model.TerminalRegistry;

public interface ResultListener {
    void acceptResult(TerminalRegistry result);
}

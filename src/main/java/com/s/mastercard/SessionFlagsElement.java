/*
 * Adds a SessionFlags entry under 0xDF811B, built from the active state of three OnlineTerminal
 * entries.
 */
package com.s.mastercard;

import com.zaldanix.model.OnlineTerminal;
import com.zaldanix.model.SessionFlags;
import com.zaldanix.model.TagFactory;
import com.zaldanix.model.TerminalRegistry;

public final class SessionFlagsElement implements com.s.gu.TagRule{

        @Override
    public final void apply(TerminalRegistry terminalRegistry) {
        // An entry already present is left unchanged.
        if (!terminalRegistry.has(0xDF811B)) {
            SessionFlags sessionFlags = (SessionFlags) TagFactory.create(0xDF811B);
            sessionFlags.setFirstFlag(((OnlineTerminal)terminalRegistry.get(0xFF000003)).isActive());
            sessionFlags.setFlagEight(((OnlineTerminal)terminalRegistry.get(0xFF000004)).isActive());
            sessionFlags.setThirdFlag(((OnlineTerminal)terminalRegistry.get(0xFF000005)).isActive());
            terminalRegistry.add(sessionFlags);
        }
    }
}

package com.zaldanix.contract;

import com.s.gq.ProtocolException;
import com.zaldanix.model.TerminalRegistry;

import java.util.List;

/** The reader SDK as its API drives it: configuration, then transactions started and stopped. */
public interface ApiMediator {
    void configure(TerminalRegistry deviceConfiguration, List<TerminalRegistry> aidProfiles);

    void startTransaction(TerminalRegistry promptProfiles) throws ProtocolException;

    void stopTransaction() throws ProtocolException;
}

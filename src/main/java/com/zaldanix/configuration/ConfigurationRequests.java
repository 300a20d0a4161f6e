package com.zaldanix.configuration;

import com.s.model.Identifier;
import com.zaldanix.message.Message;
import com.zaldanix.model.TerminalRegistry;

import java.util.List;

/** The requests the configuration machine takes: the device configuration and the AID profiles. */
public interface ConfigurationRequests {
    Message configurationMessage(Identifier sender, TerminalRegistry deviceConfiguration);

    Message aidListMessage(Identifier sender, List<TerminalRegistry> aidProfiles);
}

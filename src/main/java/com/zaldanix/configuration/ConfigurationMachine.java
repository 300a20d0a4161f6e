package com.zaldanix.configuration;

import com.s.gi.ReaderProfile;
import com.s.handler.MessageHandler;
import com.s.model.Identifier;
import com.s.state.StateRouter;
import com.zaldanix.messaging.AddressIds;
import com.zaldanix.apdu.MessageFactory;
import com.zaldanix.config.MachineAddresses;
import com.zaldanix.machine.Machine;
import com.zaldanix.machine.MachineContext;
import com.zaldanix.message.Message;
import com.zaldanix.message.MessageBuilder;
import com.zaldanix.model.TerminalRegistry;
import com.zaldanix.runtime.Environment;
import com.zaldanix.runtime.ExecutionMode;
import com.zaldanix.statemachine.DefaultStateMachine;
import com.zaldanix.statemachine.StateMachine;

import java.util.Collections;
import java.util.List;

/**
 * The machine that takes the reader's configuration from the mediator: the device configuration
 * and the AID profiles, which it keeps (in its context) for the machines that read them.
 */
public final class ConfigurationMachine extends Machine {

    public ConfigurationMachine(Environment environment, MachineAddresses addresses, ExecutionMode mode) {
        super(environment, addresses.configurationMachine(), new Configuration(addresses),
                Collections.singletonList(addresses.apiMediator()), mode);
    }

    /** The configuration kept, and the types of the two messages that bring it. */
    public static final class Configuration extends MachineContext {
        public final Identifier configurationType = new Identifier(AddressIds.newId());
        public final Identifier aidListType = new Identifier(AddressIds.newId());
        public TerminalRegistry deviceConfiguration;
        public List<TerminalRegistry> aidProfiles;

        Configuration(MachineAddresses addresses) {
            super(addresses);
        }
    }

    @Override
    public StateMachine createStateMachine() {
        final Configuration configuration = (Configuration) context;
        StateMachine machine = new DefaultStateMachine(context, new Identifier(AddressIds.newId()));
        StateRouter state = new StateRouter(new Identifier(AddressIds.newId()));
        MessageHandler keepConfiguration = (message, channel, stateMachine) ->
                configuration.deviceConfiguration = ((ReaderProfile) message.getListener()).tlvs;
        MessageHandler keepAidList = (message, channel, stateMachine) ->
                configuration.aidProfiles = (List<TerminalRegistry>) message.getListener();
        state.register(configuration.configurationType, keepConfiguration);
        state.register(configuration.aidListType, keepAidList);
        machine.start(state);
        return machine;
    }

    @Override
    public MessageFactory createMessageFactory() {
        final Configuration configuration = (Configuration) context;
        return new Requests(configuration, ownAddress());
    }

    private static final class Requests extends MessageFactory implements ConfigurationRequests {
        private final Configuration configuration;

        Requests(Configuration configuration, com.zaldanix.messaging.Address address) {
            super(address);
            this.configuration = configuration;
        }

        @Override
        public Message configurationMessage(Identifier sender, TerminalRegistry deviceConfiguration) {
            return build(configuration.configurationType, sender, new ReaderProfile(deviceConfiguration));
        }

        @Override
        public Message aidListMessage(Identifier sender, List<TerminalRegistry> aidProfiles) {
            return build(configuration.aidListType, sender, aidProfiles);
        }

        private Message build(Identifier type, Identifier sender, Object payload) {
            MessageBuilder builder = new MessageBuilder();
            builder.messageType = type;
            builder.destination = sourceAddress;
            builder.source = sender;
            builder.listener = payload;
            return builder.build();
        }
    }
}

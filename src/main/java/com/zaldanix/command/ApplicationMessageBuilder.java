package com.zaldanix.command;

import com.s.gi.ReaderProfile;
import com.s.message.Message;
import com.s.model.Identifier;
import com.zaldanix.apdu.ConnectionHandler;
import com.zaldanix.model.TerminalRegistry;

/** Builds the application's messages of a reader channel, typed by its route, carrying a registry. */
public class ApplicationMessageBuilder extends ConnectionHandler {
    private final Identifier source;

    public ApplicationMessageBuilder(Identifier route, Identifier source) {
        super(route);
        this.source = source;
    }

    /** The data of the card application (e.g. a status answer's registry). */
    public Message buildWithRegistry(Identifier destination, TerminalRegistry registry) {
        return build(destination, registry);
    }

    /** The outcome that ends the application. */
    public Message buildEndApplication(Identifier destination, TerminalRegistry outcome) {
        return build(destination, outcome);
    }

    private Message build(Identifier destination, TerminalRegistry registry) {
        return message(source, destination, new ReaderProfile(registry));
    }
}

package com.zaldanix.command;

import com.s.apdu.CommandApdu;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.model.Identifier;
import com.zaldanix.apdu.ConnectionHandler;

/**
 * Builds the message that carries a card command, typed by the code it is registered under; the
 * answer goes back to the response address.
 */
public class CommandMessageBuilder extends ConnectionHandler {

    public CommandMessageBuilder(Identifier commandCode) {
        super(commandCode);
    }

    public Message build(Identifier destination, CommandApdu command, Identifier responseAddress) {
        MessageBuilder builder = new MessageBuilder();
        builder.type = connection;
        builder.source = responseAddress;
        builder.destination = destination;
        builder.listener = command;
        return builder.build();
    }
}

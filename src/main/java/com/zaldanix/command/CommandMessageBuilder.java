package com.zaldanix.command;

import com.s.apdu.CommandApdu;
import com.s.message.Message;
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
        return message(responseAddress, destination, command);
    }
}

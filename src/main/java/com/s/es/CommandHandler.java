package com.s.es;

import com.s.apdu.CommandApdu;
import com.s.model.Identifier;
import com.s.message.Message;

/**
 * Every method turns steps into a Transition; only process also takes a command APDU.
 */
public interface CommandHandler {

    Message combine(Identifier table, Identifier config);

    Message process(Identifier table, CommandApdu command, Identifier base);

    Message merge(Identifier fields, Identifier instance);
}

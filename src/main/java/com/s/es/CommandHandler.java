package com.s.es;

import com.s.apdu.CommandApdu;
import com.s.model.Identifier;
import com.s.event.Transition;

/**
 * Every method turns steps into a Transition; only process also takes a command APDU.
 */
public interface CommandHandler {

    Transition combine(Identifier table, Identifier config);

    Transition process(Identifier table, CommandApdu command, Identifier base);

    Transition merge(Identifier fields, Identifier instance);
}

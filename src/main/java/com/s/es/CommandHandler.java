/*
 * Combines Step inputs, and for process also a CommandApdu, into a Transition.
 */
package com.s.es;

import com.s.apdu.CommandApdu;
import com.s.step.Step;
import com.s.transition.Transition;

public interface CommandHandler {

    Transition combine(Step table, Step config);

    Transition process(Step table, CommandApdu command, Step base);

    Transition merge(Step fields, Step instance);
}

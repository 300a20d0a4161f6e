package com.s.steps;

import com.s.model.Identifier;

/**
 * Exposes twenty-four Step getters that are identified only by number, so the numbering must stay
 * consistent.
 */
public interface StepProvider {

    Identifier getField1();

    Identifier getField2();

    Identifier getField3();

    Identifier getField4();

    Identifier getField5();

    Identifier getField6();

    Identifier getField7();

    Identifier getField8();

    Identifier getField9();

    Identifier getField10();

    Identifier getField11();

    Identifier getField12();

    Identifier getField13();

    Identifier getField14();

    Identifier getField15();

    Identifier getField16();

    Identifier getField17();

    Identifier getField18();

    Identifier getField19();

    Identifier getField20();

    Identifier getField21();

    Identifier getField22();

    Identifier getField23();

    Identifier getField24();
}

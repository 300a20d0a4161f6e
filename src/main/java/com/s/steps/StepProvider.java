/*
 * Supplies twenty-four numbered Step values through getField1 to getField24 and has no other
 * members. Callers choose a step by its accessor rather than by a key, and the implementation
 * decides which Step each accessor returns.
 */
package com.s.steps;

import com.s.step.Step;

public interface StepProvider {

    Step getField1();

    Step getField2();

    Step getField3();

    Step getField4();

    Step getField5();

    Step getField6();

    Step getField7();

    Step getField8();

    Step getField9();

    Step getField10();

    Step getField11();

    Step getField12();

    Step getField13();

    Step getField14();

    Step getField15();

    Step getField16();

    Step getField17();

    Step getField18();

    Step getField19();

    Step getField20();

    Step getField21();

    Step getField22();

    Step getField23();

    Step getField24();
}

package com.s.es;

import com.s.buffer.DataBuffer;
import com.s.step.Step;
import com.s.transition.Transition;

public interface Mapper {

    /**
     * Maps the selected step together with a DataBuffer configuration to a Transition.
     */
    Transition map(Step selected, DataBuffer config);
}

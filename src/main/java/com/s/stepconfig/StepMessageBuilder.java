package com.s.stepconfig;

import com.s.model.Identifier;
import com.s.request.RequestBuilder;

/**
 * Makes the messages a kernel step sends from its exit state.
 */
public abstract class StepMessageBuilder extends RequestBuilder {
    protected StepMessageBuilder(Identifier connection) {
        super(connection);
    }
}

package com.zaldanix.resolve;

import com.s.model.Identifier;
import com.zaldanix.operation.OperationMessageBuilder;

/** Builds the message that asks for the data read to be resolved, typed by its route. */
public class ResolveMessageBuilder extends OperationMessageBuilder {
    public ResolveMessageBuilder(Identifier route, Identifier source) {
        super(route, source);
    }
}

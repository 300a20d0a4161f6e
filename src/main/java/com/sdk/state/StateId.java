package com.sdk.state;

import com.s.model.Identifier;

/**
 * An Identifier under the name the service machines give their states and commands.
 */
public class StateId extends Identifier {
    public StateId(int id, String name) {
        super(id, name);
    }

    public StateId(int id) {
        super(id);
    }
}

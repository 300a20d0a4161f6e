package com.s.state;

import com.s.model.Identifier;

/** An Identifier under the name the display flow gives its states. */
public class StateKey extends Identifier {
    public StateKey(int id, String name) {
        super(id, name);
    }

    public StateKey(int id) {
        super(id);
    }
}

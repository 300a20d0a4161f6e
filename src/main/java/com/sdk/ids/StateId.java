package com.sdk.ids;

import com.s.model.Identifier;

/**
 * An Identifier under the name the kernel session gives its states; the scope gives the id.
 */
public class StateId extends Identifier {
    public StateId(int scope, String name) {
        super(scope, name);
    }

    public StateId(int scope) {
        super(scope);
    }
}

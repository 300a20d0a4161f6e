package com.sdk.values;

import com.s.model.Identifier;

/**
 * A named key of an entry catalog; an Identifier whose id comes from its scope.
 */
public class KeyEntry extends Identifier {
    public KeyEntry(int scope, String name) {
        super(scope, name);
    }
}

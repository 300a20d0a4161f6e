package com.s.util;

import com.s.ds.Clearable;

/**
 * Wipes a part that is no longer needed; a null or non-clearable part is left as it is.
 */
public final class Releaser {
    private Releaser() {
    }

    public static void release(Object part) {
        if (part instanceof Clearable) {
            ((Clearable) part).clear();
        }
    }
}

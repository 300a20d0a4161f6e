package com.gardatia.format;

import com.core.util.DebugStrings;

/** An object's debug text, as com.core.util.DebugStrings writes it. */
public final class ObjectFormatter {
    private ObjectFormatter() {
    }

    public static String format(Object object) {
        return DebugStrings.toDebugString(object);
    }
}

/*
 * Holds a string resource id with format arguments and renders it through an Android Context.
 * resolve uses the stored arguments, while format accepts any arguments.
 */
package com.s.kp;

import android.content.Context;

import java.util.Arrays;

public abstract class FormattedString {
    private final int resId;
    private final Object[] formatArgs;

    public FormattedString(int i, Object... args) {
        this.resId = i;
        this.formatArgs = args;
    }

    protected final Object[] getArgs() {
        return this.formatArgs;
    }

    public String resolve(Context context) {
        Object[] objArr = this.formatArgs;
        // The argument array is copied here and again in format, so getString never receives the
        // stored array itself.
        return format(context, Arrays.copyOf(objArr, objArr.length));
    }

    // a resource id of 0 yields an empty string
    public final String format(Context context, Object... args) {
        return this.resId == 0 ? "" : context.getString(this.resId, Arrays.copyOf(args, args.length));
    }
}

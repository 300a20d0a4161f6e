/*
 * Builds the FileDelegate that a DelegateProvider uses from an Android context.
 */
package com.s.hr;

import android.content.Context;

public interface DelegateFactory {
    FileDelegate create(Context context);
}

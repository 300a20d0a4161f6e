package com.selrifen.securepin;

import android.content.Context;

/**
 * Hands the application context to the secure PIN activity's native side.
 */
final class DashboardSupport
{
    private DashboardSupport()
    {
    }

    static void init( Context context )
    {
        SecureActivity.l5f547e45c890b3f6b32461d2( context.getApplicationContext() );
    }
}

package com.selrifen.securepin;

import android.content.Context;

public class Dashboard
{
    /**
     * Delegates to DashboardSupport with the given context.
     */
    public static void initDashboard(Context context)
    {
        DashboardSupport.init(context);
    }

    public static void initDashboard()
    {
        // Referencing SecureActivity here first runs its static initializer, which loads its
        // native library.
        SecureActivity.l797391b2cc53e9042b9c9cb8();
    }
}

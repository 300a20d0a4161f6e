package com.selrifen.securepin;

import protection.Loader;

/**
 * Holds its activity strongly until the Runnable is released; the static initializer runs before
 * run() can be called.
 */
class SecureActivity$2 implements Runnable
{
    final SecureActivity val$activity;

    static
    {
        Loader.load( 435308035 );
    }

    @Override
    public native void run();
    SecureActivity$2( SecureActivity activity )
    {
        val$activity = activity;
    }
}

package com.selrifen.securepin;

import protection.Loader;

/**
 * Holds its activity strongly until the Runnable is released; the static initializer runs before
 * run() can be called.
 */
class SecureActivity$1 implements Runnable
{
    final SecureActivity val$self;

    static
    {
        Loader.load( -2121583873 );
    }

    @Override
    public native void run();
    SecureActivity$1( SecureActivity self )
    {
        val$self = self;
    }
}

package com.selrifen.securepin;

import android.hardware.display.DisplayManager;

import protection.Loader;

/**
 * Callbacks run on the thread of the Handler given at registration, or on the registering thread's
 * looper if it is null; all three receive only a display id.
 */
class SecureActivity$4 implements DisplayManager.DisplayListener
{
    final SecureActivity this$0;

    static
    {
        Loader.load( 1791387939 );
    }

    @Override
    public native void onDisplayAdded( int displayId );
    @Override
    public native void onDisplayRemoved( int displayId );
    @Override
    public native void onDisplayChanged( int displayId );
    SecureActivity$4( SecureActivity activity )
    {
        this$0 = activity;
    }
}

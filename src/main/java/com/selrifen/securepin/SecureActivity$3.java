package com.selrifen.securepin;

import android.view.View;

import protection.Loader;

/**
 * Holds a strong reference to its activity; the framework marks this listener deprecated from API
 * level 30 onward.
 */
class SecureActivity$3 implements View.OnSystemUiVisibilityChangeListener
{
    final SecureActivity this$0;

    static
    {
        Loader.load( -929722921 );
    }

    @Override
    public native void onSystemUiVisibilityChange( int visibility );
    SecureActivity$3( SecureActivity activity )
    {
        this$0 = activity;
    }
}

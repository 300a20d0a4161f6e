/*
 * Implements AudioContext by holding an Android Context given at construction and exposing nothing
 * else.
 */
package com.sdk.audio;

import android.content.Context;

public final class AndroidAudioContext implements AudioContext {
    private final Context context;

    public AndroidAudioContext(Context context) {
        this.context = context;
    }
}

package com.sdk.audio;

import android.media.AudioFormat;

/**
 * A generated tone: its PCM bytes, their format and the duration (a kotlin Duration in its raw
 * long form, as ToneGenerator takes it).
 */
public final class ToneData {
    public final AudioFormat format;
    public final long duration;
    public final byte[] pcm;

    public ToneData(AudioFormat format, long duration, byte[] pcm) {
        this.format = format;
        this.duration = duration;
        this.pcm = pcm;
    }
}

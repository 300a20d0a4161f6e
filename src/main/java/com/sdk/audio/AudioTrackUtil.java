/*
 * Static helpers for Android audio. release stops an AudioTrack and then releases it, and
 * frameSize reads an AudioFormat's frame size in bytes. Both public methods delegate to private
 * counterparts.
 */
package com.sdk.audio;

import android.media.AudioFormat;
import android.media.AudioTrack;

public final class AudioTrackUtil {
    public static final void release(AudioTrack audioTrack) {
        stopAndRelease(audioTrack);
    }

    public static final int frameSize(AudioFormat audioFormat) {
        return frameSizeInBytes(audioFormat);
    }

    private static final void stopAndRelease(AudioTrack audioTrack) {
        audioTrack.stop();
        audioTrack.release();
    }

    private static final int frameSizeInBytes(AudioFormat audioFormat) {
        int bytesPerFrame = audioFormat.getFrameSizeInBytes();
        return bytesPerFrame;
    }

    /**
     * Maps the format's encoding code to a small int, returning 0 for any code other than 2, 3 or
     * 4.
     */
    private static final int encodingCode(AudioFormat audioFormat) {
        switch (audioFormat.getEncoding()) {
            case 2: {
                return 2;
            }
            case 3: {
                return 1;
            }
            case 4: {
                return 4;
            }
            default: {
                return 0;
            }
        }
    }
}

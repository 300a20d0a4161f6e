/*
 * Synthesizes a sine tone as 16-bit PCM bytes. The constructor fixes a sample rate from the
 * device's reported output rate. generate then fills a buffer for the requested duration,
 * frequency and volume and packs it, with an AudioFormat at the same rate, into ToneData.
 */
package com.sdk.audio;

import android.media.AudioFormat;
import android.media.AudioManager;

import kotlin.time.Duration;

public final class SineToneGenerator implements ToneGenerator {
    private final int sampleRate;

    public SineToneGenerator(AudioManager audioManager) {
        Integer required;
        Integer parseInt = null;
        String property = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        if (property != null) {
            required = Integer.parseInt(property);
        } else {
            required = parseInt;
        }
        // a reported rate of 0 counts as unknown
        if (required != null && required.intValue() == 0) {
            required = parseInt;
        }
        // A missing or zero rate falls back to 44100: property "48000" gives 48000, while null or
        // "0" gives 44100. Non-numeric text makes parseInt throw NumberFormatException.
        sampleRate = required != null ? required.intValue() : 44100;
    }

    @Override
    public ToneData generate(long duration, double frequencyHz, float volume) {
        if (!(0.0f <= volume && volume <= 1.0f)) {
            String lazyMessage = "Volume must be between 0 and 1";
            throw new IllegalArgumentException(lazyMessage.toString());
        }
        // Example: 250 ms at 44100 Hz gives 11025 samples and a 22050-byte buffer at two bytes per
        // sample; the float result is truncated when cast to int.
        float sampleCount = Durations.inWholeMilliseconds(duration) * sampleRate / 1000.0f;
        byte[] pcmData = new byte[((int) sampleCount) * 2];
        int i = 0;
        int count = (int) sampleCount;
        int index = 0;
        while (i < count) {
            // The phase advances by 2π·f/rate per sample, so 441 Hz at 44100 Hz completes one
            // cycle every 100 samples.
            double value2 = i * 6.283185307179586d * (frequencyHz / ((double) sampleRate));
            short sample = (short) (32767 * Math.sin(value2) * volume);
            // 16-bit sample written little-endian
            int i2 = index;
            int index2 = i2 + 1;
            pcmData[i2] = (byte) (sample & 255);
            index = index2 + 1;
            pcmData[index2] = (byte) ((((int) sample) & 65280) >>> 8);
            i++;
        }
        AudioFormat format = new AudioFormat.Builder().setSampleRate(sampleRate).setEncoding(2).setChannelMask(4).build();
        return new ToneData(format, duration, pcmData);
    }
}

/*
 * Declares tone synthesis from a duration, frequency in hertz and volume, returning ToneData.
 */
package com.sdk.audio;

public interface ToneGenerator {
    ToneData generate(long duration, double frequencyHz, float volume);
}

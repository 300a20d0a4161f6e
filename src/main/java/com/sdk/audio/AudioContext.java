/*
 * Empty type that AndroidAudioContext implements and AudioModule provides through injection.
 */
package com.sdk.audio;

public interface AudioContext {
}

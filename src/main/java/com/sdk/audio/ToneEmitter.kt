package com.sdk.audio

import android.media.AudioManager
import com.stripe.hardware.audio.EmvAudioToneEmitter

/**
 * The EMV tone emitter that AudioModule provides: tones come from the generator and go out through
 * the audio manager's output.
 */
class ToneEmitter(
    private val toneGenerator: ToneGenerator,
    private val audioManager: AudioManager,
    private val logger: Any?
) : EmvAudioToneEmitter

package com.stripe.hardware.audio

/** The EMV tone output the audio module provides (com.sdk.audio.ToneEmitter); nothing calls a member of it. */
interface EmvAudioToneEmitter

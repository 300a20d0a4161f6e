/*
 * Dagger factory that produces the EmvAudioToneEmitter. create captures the module and three
 * providers, and get routes through createEmitter. createEmitter resolves each provider and hands
 * the values to the static provideEmitter. That method calls the module and passes the result
 * through a non-null check, so a null from the module fails here.
 */
package com.sdk.di;

import android.media.AudioManager;

import com.sdk.audio.ToneGenerator;
import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AudioModuleEmitterFactory implements Factory<EmvAudioToneEmitter> {
    private final AudioModule module;
    private final Provider<ToneGenerator> toneGeneratorProvider;
    private final Provider<AudioManager> audioManagerProvider;
    private final Provider<LoggerFactory> loggerFactoryProvider;

    @Override
    public EmvAudioToneEmitter get() {
        return createEmitter();
    }

    /**
     * The constructor is private, so instances come only from the static create method.
     */
    private AudioModuleEmitterFactory(AudioModule audioModule, Provider<ToneGenerator> provider, Provider<AudioManager> provider2, Provider<LoggerFactory> provider3) {
        this.module = audioModule;
        this.toneGeneratorProvider = provider;
        this.audioManagerProvider = provider2;
        this.loggerFactoryProvider = provider3;
    }

    public EmvAudioToneEmitter createEmitter() {
        // Each call asks all three providers again and calls the module again; this class keeps no
        // emitter instance of its own.
        return provideEmitter(this.module, this.toneGeneratorProvider.get(), this.audioManagerProvider.get(), this.loggerFactoryProvider.get());
    }

    public static AudioModuleEmitterFactory create(AudioModule audioModule, Provider<ToneGenerator> provider, Provider<AudioManager> provider2, Provider<LoggerFactory> provider3) {
        return new AudioModuleEmitterFactory(audioModule, provider, provider2, provider3);
    }

    public static EmvAudioToneEmitter provideEmitter(AudioModule audioModule, ToneGenerator toneGenerator, AudioManager audioManager, LoggerFactory loggerFactory) {
        return Preconditions.checkNotNullFromProvides(audioModule.provideEmitter(toneGenerator, audioManager, loggerFactory));
    }
}

/*
 * Dagger factory for ToneGenerator that works like the emitter factory but has one dependency. get
 * calls createTerminal, which pulls the AudioManager from its provider and passes it to the static
 * provideTerminal. There the module builds the generator, and a non-null check guards the result.
 */
package com.sdk.di;

import android.media.AudioManager;

import com.sdk.audio.ToneGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AudioModuleTerminalFactory implements Factory<ToneGenerator> {
    private final AudioModule module;
    private final Provider<AudioManager> audioManagerProvider;

    @Override
    public ToneGenerator get() {
        return createTerminal();
    }

    private AudioModuleTerminalFactory(AudioModule audioModule, Provider<AudioManager> provider) {
        this.module = audioModule;
        this.audioManagerProvider = provider;
    }

    public ToneGenerator createTerminal() {
        // A fresh AudioManager lookup and module call happen on every get.
        return provideTerminal(this.module, this.audioManagerProvider.get());
    }

    public static AudioModuleTerminalFactory create(AudioModule audioModule, Provider<AudioManager> provider) {
        return new AudioModuleTerminalFactory(audioModule, provider);
    }

    public static ToneGenerator provideTerminal(AudioModule audioModule, AudioManager audioManager) {
        return Preconditions.checkNotNullFromProvides(audioModule.provideTerminal(audioManager));
    }
}

/*
 * Dagger module that wires the audio feature. An Application becomes an AndroidAudioContext, and
 * the AudioManager feeds a SineToneGenerator. That generator, together with a class-specific
 * logger, builds a ToneEmitter bound as EmvAudioToneEmitter. The emitter is singleton-scoped,
 * while the context and generator are @Reusable, so Dagger may reuse or recreate them.
 */
package com.sdk.di;

import android.app.Application;
import android.media.AudioManager;

import com.sdk.audio.AndroidAudioContext;
import com.sdk.audio.AudioContext;
import com.sdk.audio.SineToneGenerator;
import com.sdk.audio.ToneEmitter;
import com.sdk.audio.ToneGenerator;
import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.Module;
import dagger.Provides;
import dagger.Reusable;

import java.util.Random;

import javax.inject.Singleton;

import kotlin.jvm.internal.Reflection;

@Module
public final class AudioModule {
    /**
     * counter and seed are static, shared by every caller and updated by nextSeed.
     */
    public static int counter = 0;
    public static int seed = 0;

    @Provides
    @Singleton
    public final EmvAudioToneEmitter provideEmitter(ToneGenerator toneGenerator, AudioManager audioManager, LoggerFactory loggerFactory) {
        // The logger is requested for ToneEmitter's Kotlin class rather than for this module.
        return new ToneEmitter(toneGenerator, audioManager, loggerFactory.create(Reflection.getOrCreateKotlinClass(ToneEmitter.class)));
    }

    @Provides
    @Reusable
    public final AudioContext provideContext(Application application) {
        return new AndroidAudioContext(application);
    }

    @Provides
    @Reusable
    public final ToneGenerator provideTerminal(AudioManager audioManager) {
        return new SineToneGenerator(audioManager);
    }

    // draws a new random value once every 5156265 calls, otherwise returns the last one
    public static int nextSeed() {
        // counter is read before it is incremented, so the very first call, with counter at 0,
        // draws a fresh value.
        int i = counter;
        counter = i + 1;
        if (i % 5156265 == 0) {
            int nextInt = new Random().nextInt(588039283);
            seed = nextInt;
            return nextInt;
        }
        return seed;
    }
}

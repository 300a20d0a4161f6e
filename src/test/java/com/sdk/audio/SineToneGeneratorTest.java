package com.sdk.audio;

import static org.junit.Assert.assertEquals;

import android.media.AudioFormat;
import android.media.AudioManager;
import com.sdk.di.AudioModule;
import com.sdk.di.AudioModuleTerminalFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SineToneGeneratorTest {

  /** A kotlin Duration of 10 ms as Java passes it: 10 000 000 ns, shifted left once. */
  private static final long TEN_MS = 10_000_000L << 1;

  private static AudioManager reporting(String sampleRate) {
    return new AudioManager() {
      @Override
      public String getProperty(String key) {
        return AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE.equals(key) ? sampleRate : null;
      }
    };
  }

  /** The module's generator gives 16-bit mono PCM at the device rate: 10 ms at 8 kHz is 80 samples. */
  @Test
  public void theModuleGivesSixteenBitPcmAtTheDeviceRate() {
    ToneGenerator generator = AudioModuleTerminalFactory.create(new AudioModule(), () -> reporting("8000")).get();
    ToneData tone = generator.generate(TEN_MS, 1000.0, 1.0f);

    assertEquals(160, tone.pcm.length);
    assertEquals(8000, tone.format.getSampleRate());
    assertEquals(AudioFormat.ENCODING_PCM_16BIT, tone.format.getEncoding());
    // Sample 2 of a 1 kHz sine at 8 kHz is sin(pi/2) at full volume: 32767, little-endian.
    assertEquals((byte) 0xFF, tone.pcm[4]);
    assertEquals((byte) 0x7F, tone.pcm[5]);
  }

  @Test
  public void anUnknownOrZeroRateFallsBackTo44100() {
    assertEquals(441, new SineToneGenerator(reporting("0")).generate(TEN_MS, 440.0, 0.5f).pcm.length / 2);
    assertEquals(441, new SineToneGenerator(reporting(null)).generate(TEN_MS, 440.0, 0.5f).pcm.length / 2);
  }

  @Test(expected = IllegalArgumentException.class)
  public void refusesAVolumeAboveOne() {
    new SineToneGenerator(reporting("8000")).generate(TEN_MS, 440.0, 1.5f);
  }
}

/*
 * Stores string values in an Android SharedPreferences file whose name decode produces at
 * construction and stores, interned, as tag. The SharedPreferences instance is fetched lazily
 * through getPreferences on the first get or put. decode maps each character to a long through a
 * method looked up in MethodCache, XORs it with a mask and narrows it back to a char, calling a
 * second cached method between steps to advance a shared IntPair index. get, put, getPreferences
 * and decode also update static int counters.
 */
package com.s.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.ej.IntPair;
import com.s.reflection.MethodCache;

import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Default implementation of {@link PreferenceStore} using {@link
 * android.content.SharedPreferences}.
 */
public final class SharedPreferencesStore implements PreferenceStore {

  /**
   * Static counters shared by all instances; each write takes a value % 128, so a written counter
   * stays in 0..127.
   */
  private static int stateA;
  private static int stateB = 1;
  private static int stateC;
  private static int stateD = 1;
  /**
   * Combined with a second constant at each decode step to form the mask XORed onto every
   * looked-up value.
   */
  private static long xorKey = 2237886989828911543L;

  /**
   * Name of the SharedPreferences file, interned after decoding.
   */
  final String tag;

  /**
   * The lambda keeps the constructor's Context and calls it only on the first getValue.
   */
  private final Lazy preferences;

  public SharedPreferencesStore(Context context) {
    // The scroll delay is shifted right 16 bits before the subtraction, so any delay under 65536
    // leaves the key at 47609.
    int key = 47609 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
    Object[] decoded = new Object[1];
    // decode writes its result into the one-element array instead of returning it.
    decode(key, "",
        decoded);
    tag = ((String) decoded[0]).intern();
    // Mode 0 is Context.MODE_PRIVATE.
    preferences = LazyKt.lazy((Function0<SharedPreferences>) () -> context.getSharedPreferences(tag, 0));
  }

  @Override
  public final String get(String key) {
    int unused = 2 % 2;
    int next = stateC + 23;
    stateD = next % 128;
    int parity = next % 2;
    // Returns null when the key is absent, because null is the default passed to getString.
    String value = getPreferences().getString(key, null);
    int after = stateC + 3;
    stateD = after % 128;
    int parityAfter = after % 2;
    return value;
  }

  /**
   * The parameter order is value first, then key.
   */
  @Override
  public final void put(String value, String key) {
    int unused = 2 % 2;
    int next = stateD + 85;
    stateC = next % 128;
    int parity = next % 2;
    // apply updates memory at once and writes to disk asynchronously, so a failed write is not
    // reported here.
    getPreferences().edit().putString(key, value).apply();
    int after = stateD + 29;
    stateC = after % 128;
    int parityAfter = after % 2;
  }

  /** Decodes {@code encoded} with {@code key} and stores the resulting string in {@code result[0]}. */
  private static void decode(int key, String encoded, Object[] result) {
    // Any throwable from the steps below is rethrown unchecked through rethrow at the end.
    try {
      int unused = 2 % 2;
      Object source;
      // A null encoded string passes the cast as null and then fails at chars.length with a
      // NullPointerException, which is caught and rethrown.
      if (encoded != null) {
        int next = stateA + 93;
        stateB = next % 128;
        int parity = next % 2;
        source = encoded.toCharArray();
        int after = stateA + 75;
        stateB = after % 128;
        int parityAfter = after % 2;
      } else {
        source = encoded;
      }
      char[] chars = (char[]) source;
      // state.first carries the key and state.second the current index; this method only ever
      // resets the index to 0, so both loops advance only through the methods invoked with state.
      IntPair state = new IntPair();
      state.first = key;
      int length = chars.length;
      long[] mixed = new long[length];
      state.second = 0;
      Throwable error;
      while (true) {
        // The first pass ends once every character has been mapped into mixed; the second pass
        // then copies mixed into output with the same index.
        if (state.second >= chars.length) {
          char[] output = new char[length];
          state.second = 0;
          while (true) {
            if (state.second >= chars.length) {
              result[0] = new String(output);
              return;
            }
            int next = stateA + 75;
            stateB = next % 128;
            if (next % 2 == 0) {
              output[state.second] = (char) (int) mixed[state.second];
              try {
                Object[] args = new Object[2];
                args[1] = state;
                args[0] = state;
                Object method = MethodCache.lookup(-331340548);
                ((Method) (method == null
                    ? MethodCache.load(15308 - KeyEvent.keyCodeFromString(""),
                    (char) (29074 - KeyEvent.getDeadChar(0, 0)), Color.argb(0, 0, 0, 0) + 32,
                    -1283780664, false, "", new Class[]{Object.class, Object.class}) : method))
                    .invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break;
              }
              ((Object) null).hashCode();
              throw null;
            }
            // The cast to char keeps only the low 16 bits of each mixed value.
            output[state.second] = (char) (int) mixed[state.second];
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              // The advancing method is fetched from MethodCache by id and loaded on a miss with
              // two Object parameters.
              Object method = MethodCache.lookup(-331340548);
              if (method == null) {
                int offset = ExpandableListView.getPackedPositionChild(0L) + 15309;
                float minVolume = AudioTrack.getMinVolume();
                method = MethodCache.load(offset,
                    (char) (29074 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                    31 - ExpandableListView.getPackedPositionChild(0L), -1283780664, false, "",
                    new Class[]{Object.class, Object.class});
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              error = e;
              break;
            }
          }
          break;
        }
        int index = state.second;
        char c = chars[state.second];
        long value;
        try {
          Object[] args = new Object[3];
          args[2] = state;
          args[1] = state;
          args[0] = (int) c;
          // Maps the character, with the state, to a long through a method cached under this id;
          // on a miss it is loaded with parameter types int, Object and Object.
          Object method = MethodCache.lookup(-864379995);
          if (method == null) {
            float minVolume = AudioTrack.getMinVolume();
            float maxVolume = AudioTrack.getMaxVolume();
            method = MethodCache.load((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 72294,
                (char) (48299 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                24 - (ViewConfiguration.getFadingEdgeLength() >> 16), -1824411503, false, "",
                new Class[]{int.class, Object.class, Object.class});
          }
          value = (Long) ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          error = e;
          break;
        }
        // xorKey is not changed in this method, so every character of one call gets the same mask.
        mixed[index] = value ^ (xorKey ^ 0x8813786dbb31ddd3L);
        try {
          Object[] args = new Object[2];
          args[1] = state;
          args[0] = state;
          // Advances the state between characters; a normal return continues the first pass.
          Object method = MethodCache.lookup(-331340548);
          if (method == null) {
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            method = MethodCache.load(15309
                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                (char) (29074 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                32 - View.MeasureSpec.getSize(0), -1283780664, false, "",
                new Class[]{Object.class, Object.class});
          }
          ((Method) method).invoke(null, args);
          continue;
        } catch (Throwable e) {
          error = e;
        }
        break;
      }
      // Reflection wraps failures in InvocationTargetException, so the cause, when present, is
      // thrown to surface the invoked method's own exception.
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable thrown) {
      // rethrow lets a checked Throwable escape without a throws clause.
      throw rethrow(thrown);
    }
  }

  /**
   * Returns the lazily created SharedPreferences; the first call runs Context.getSharedPreferences
   * with the decoded tag.
   */
  private final SharedPreferences getPreferences() {
    int unused = 2 % 2;
    int next = stateC + 9;
    stateD = next % 128;
    int parity = next % 2;
    SharedPreferences value = (SharedPreferences) preferences.getValue();
    if (parity == 0) {
      int never = 37 / 0;
    }
    return value;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

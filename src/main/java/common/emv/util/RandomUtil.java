/*
 * Keeps one SecureRandom, created in the static initializer and shared by every caller, and hands
 * out random bytes from it, either raw or as hex text through HexUtil. The instance's class, the
 * method given the current time, and the method that fills byte arrays are all reached by
 * reflection. Their names come from resolveName, which combines integer keys with mask. If
 * anything in the static block fails, the exception escapes class initialization, and the class
 * cannot be used afterwards.
 */
package common.emv.util;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.reflect.MethodResolver;
import com.s.ej.IntPair;

import java.lang.reflect.Method;
import java.security.SecureRandom;

/**
 * This class generates cryptographically strong random numbers using a
 * SecureRandom instance.
 */
public class RandomUtil {

    static {
        try {
            // resolveName XORs with mask, so initMask must run before the first resolveName call.
            // Like charKey in HexUtil, mask has no initializer on its declaration, so this
            // assignment persists.
            initMask();
            SecureRandom random;
            String str = "", className, method;
            // creates the instance through a reflectively resolved class name
            try {
                int i = ExpandableListView.getPackedPositionGroup(0L) + 46567;
                Object[] s = new Object[1];
                resolveName(i, str, s);
                className = (String) s[0];
                // The instance is created with the no-argument constructor and cast to
                // SecureRandom. A resolved class of another type would throw ClassCastException
                // here.
                random = (SecureRandom) Class.forName(className).getDeclaredConstructor(new Class[0])
                        .newInstance(new Object[0]);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // This is the only assignment of the final field. It happens only if construction
            // succeeded, so sr is never left null once the class is usable.
            sr = random;
            // The current time in milliseconds is passed as the single long argument of a method
            // invoked on sr.
            long l = System.currentTimeMillis();
            // passes the current time to a reflectively resolved method of the instance
            try {
                Object[] args = {l};
                int i = 46566 - ExpandableListView.getPackedPositionChild(0L);
                Object[] s1 = new Object[1];
                resolveName(i, str, s1);
                Class<?> cls = Class.forName((String) s1[0]);
                i = ExpandableListView.getPackedPositionType(0L) + 16823;
                Object[] s2 = new Object[1];
                resolveName(i, str, s2);
                method = (String) s2[0];
                cls.getMethod(method, long.class).invoke(RandomUtil.sr, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static long mask;

    /**
     * Decodes an obfuscated name and stores it in result[0].
     */
    private static void resolveName(int key, String encoded, Object[] result) {
        // Works in two passes over the characters of encoded. The first pass sends each character
        // and the shared state through a reflected transform and XORs the long result. The second
        // pass narrows each value to a char. A null encoded throws NullPointerException when its
        // length is read.
        try {
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            IntPair state = new IntPair();
            state.key = key;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            // As in HexUtil, only the reflected advance method moves state.index, so the loop
            // depends on it to finish.
            while (state.index < chars.length) {
                int position = state.index;
                char character = chars[state.index];
                long value;
                try {
                    Object transform = MethodResolver.lookup(-864379995);
                    if (transform == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        transform = MethodResolver.resolve(72295 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                (char) (TextUtils.indexOf("", "", 0, 0) + 48298), 24 - TextUtils.indexOf("", "", 0),
                                -1824411503, false, "", new Class[]{int.class, Object.class, Object.class});
                    }
                    // The transform gets the character code and the same state object twice, and
                    // its boxed result is unboxed as a Long.
                    value = (Long) ((Method) transform).invoke(null, (int) character, state, state);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The combined constant is mask XOR a fixed value, so changing initMask changes
                // every name this method builds.
                values[position] = value ^ (mask ^ 0x8813786dbb31ddd3L);
                // advances state.index
                try {
                    Object advance = MethodResolver.lookup(-331340548);
                    if (advance == null) {
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int methodOffset = 15308 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                        char methodKey = (char) (29074 - (ViewConfiguration.getTapTimeout() >> 16));
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        advance = MethodResolver.resolve(methodOffset, methodKey,
                                33 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), -1283780664,
                                false, "", new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, state, state);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            char[] decoded = new char[length];
            state.index = 0;
            while (state.index < chars.length) {
                // The cast keeps only the low 16 bits of each stored long.
                decoded[state.index] = (char) values[state.index];
                try {
                    Object advance = MethodResolver.lookup(-331340548);
                    if (advance == null) {
                        int methodOffset = 15308 - (ViewConfiguration.getScrollBarSize() >> 8);
                        char methodKey = (char) (29074 - (android.os.Process.myPid() >> 22));
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        advance = MethodResolver.resolve(methodOffset, methodKey,
                                (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 32,
                                -1283780664, false, "", new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, state, state);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

	/**
	 * SecureRandom is thread-safe.
	 */
	public static final SecureRandom sr;

	/**
	 * This method generates cryptographically strong random bytes.
	 * 
	 * @param length The length of the returned random object
	 * @return A byte array containing the cryptographically strong random object
	 */
	public static byte[] generateRandom(int length) {
		// A negative length throws NegativeArraySizeException, and zero returns an empty array.
		// The array is filled in place and the same array is returned.
		try {
			byte[] bytes = new byte[length];
			SecureRandom secureRandom = RandomUtil.sr;
			// fills the bytes through a reflectively resolved method of the instance
			try {
				// The byte array is wrapped in an Object array so that invoke passes it as one
				// argument.
				Object[] args = {bytes};
				int i = 46567 - View.getDefaultSize(0, 0);
				Object[] s1 = new Object[1];
				resolveName(i, "", s1);
				Class<?> cls = Class.forName((String) s1[0]);
				i = 17807 - (ViewConfiguration.getPressedStateDuration() >> 16);
				Object[] s2 = new Object[1];
				resolveName(i, "", s2);
				cls.getMethod((String) s2[0], byte[].class).invoke(secureRandom, args);
				return bytes;
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Generate a cryptographically strong random byte array, then convert the
	 * byte array to hex string.
	 * 
	 * @param length The length of the returned random object
	 * @return The random object in hex string
	 */
	public static String generateRandomInHexString(int length) {
		// The result has two uppercase hex characters per byte, so a length of 4 gives 8
		// characters.
		return HexUtil.encodeToString(generateRandom(length));
	}

    /**
     * Called once, from the static initializer, before sr is created.
     */
    static void initMask() {
        mask = 713795106598357224L;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

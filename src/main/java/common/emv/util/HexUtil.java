/*
 * Converts bytes to uppercase hexadecimal text and back. encode writes two digit characters per
 * byte, high nibble first, and encodeToString gathers them in memory; decode turns each pair of
 * characters into one byte value using hexValue. Each digit or byte goes to the OutputStream
 * through a method looked up by a name that resolveName builds at runtime, and resolveName depends
 * on charKey, which initKey sets in the static initializer. Failures are rethrown through
 * sneakyThrow, so checked exceptions can leave methods that do not declare them.
 */
package common.emv.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.reflect.MethodResolver;
import com.s.ej.CharState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class HexUtil {

    static {
        // initKey runs here, before any resolveName call can need charKey. The charKey declaration
        // further down has no initializer, so this value persists. Adding an initializer to that
        // declaration would reset the key, because static initializers run in textual order.
        initKey();
        // Index i holds the digit for value i, so values 0 to 15 map to '0' through '9' and then
        // 'A' through 'F', always uppercase.
        HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    }

    /**
     * The field is final, but the array's elements can still be changed by any caller, and that
     * would change what encode writes.
     */
    public static final char[] HEX_DIGITS;

    public HexUtil() {

    }

    /**
     * Passed as the second argument to the per-character transform in resolveName; only initKey
     * assigns it.
     */
    private static int charKey;

    /**
     * Decodes an obfuscated name and stores it in result[0].
     */
    private static void resolveName(boolean reverse, int offset, String encoded, int length, int rotation,
            Object[] result) {
        // Builds the result in four steps. Each of the first length characters of the source is
        // shifted by offset. That value and charKey then go through a transform method, which is
        // taken from MethodResolver's cache by id or resolved on a miss. The array is then rotated
        // and, if requested, reversed.
        try {
            char[] source = encoded != null ? encoded.toCharArray() : null;
            CharState state = new CharState();
            char[] decoded = new char[length];
            state.index = 0;
            // The loop never increments state.index itself. It ends only because the reflected
            // advance method updates the shared state object.
            while (state.index < length) {
                state.current = source[state.index];
                decoded[state.index] = (char) (offset + state.current);
                int position = state.index;
                char transformed;
                try {
                    Object[] args = {(int) decoded[position], charKey};
                    Object transform = MethodResolver.lookup(1843468431);
                    if (transform == null) {
                        transform = MethodResolver.resolve(Color.alpha(0) + 64785, (char) TextUtils.indexOf("", ""),
                                35 - View.combineMeasuredStates(0, 0), 853160891, false, "",
                                new Class[]{int.class, int.class});
                    }
                    // Reflection wraps errors from the called method, so the catch below rethrows
                    // the wrapped cause. Callers then see the real exception rather than the
                    // reflection wrapper.
                    transformed = (Character) ((Method) transform).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decoded[position] = transformed;
                // advances state.index
                try {
                    Object advance = MethodResolver.lookup(-749893744);
                    if (advance == null) {
                        advance = MethodResolver.resolve(91994 - MotionEvent.axisFromString(""),
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                21 - ExpandableListView.getPackedPositionChild(0L), -1938379612, false, "",
                                new Class[]{Object.class, Object.class});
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
            // Rotates left by rotation places. For length 5 and rotation 2, "abcde" becomes
            // "cdeab": the first two characters move to the end. A rotation larger than length
            // makes arraycopy throw.
            if (rotation > 0) {
                state.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
                System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
            }
            // Reversal happens after rotation, so swapping these two steps would give a different
            // name.
            if (reverse) {
                char[] reversed = new char[length];
                state.index = 0;
                while (state.index < length) {
                    reversed[state.index] = decoded[length - state.index - 1];
                    try {
                        Object advance = MethodResolver.lookup(-749893744);
                        if (advance == null) {
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int methodOffset = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 91995;
                            char methodKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            float secondFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            advance = MethodResolver.resolve(methodOffset, methodKey,
                                    22 - (secondFraction > 0.0F ? 1 : secondFraction == 0.0F ? 0 : -1),
                                    -1938379612, false, "", new Class[]{Object.class, Object.class});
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
                decoded = reversed;
            }
            result[0] = new String(decoded);
        } catch (Throwable thrown) {
            // Rethrows the same Throwable without wrapping it, so the caller's catch blocks see
            // its original type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The buffer is sized at two characters per input byte. An IOException from encode is handed
     * to a method found by a resolved name instead of propagating directly.
     */
    public static String encodeToString(byte[] dataBytes, int offset, int length) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(length * 2);
            try {
                encode(byteArrayOutputStream, dataBytes, offset, length);
            } catch (IOException e) {
                // passes the exception to a reflectively resolved no-argument IOException method
                try {
                    int nameOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 141;
                    int nameLength = android.os.Process.getGidForName("") + 16;
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    int nameRotation = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 8;
                    Object[] name = new Object[1];
                    resolveName(true, nameOffset, "", nameLength, nameRotation, name);
                    IOException.class.getMethod((String) name[0], (Class<?>[]) null).invoke(e, (Object[]) null);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
            }
            // Each byte written is one ASCII digit, so decoding with the platform default charset
            // gives the same characters on common charsets.
            return new String(byteArrayOutputStream.toByteArray());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String encodeToString(byte[] data) {
        // A null array throws NullPointerException when its length is read.
        return encodeToString(data, 0, data.length);
    }

    /**
     * Only the upper bound is checked: offset plus length beyond data.length throws before
     * anything is written. A negative offset fails at the first array read instead.
     */
    public static void encode(OutputStream out, byte[] data, int offset, int length) throws IOException {
        try {
            int end = offset + length;
            if (data.length < end) {
                throw new ArrayIndexOutOfBoundsException();
            }
            for (int start = offset; start < end; ++start) {
                // Masking with 0xff stops sign extension. The byte 0xA5 reads as -91, becomes 165,
                // and shifts right by 4 to give 10, which is 'A'.
                int value = (data[start] & 0xff) >> 4;
                // each digit goes through a reflectively resolved OutputStream method taking an int
                try {
                    // The digit character is widened to its int code and passed as the single int
                    // argument of the resolved stream method.
                    Object[] args = {(int) HEX_DIGITS[value]};
                    int nameOffset = TextUtils.lastIndexOf("", '0', 0) + 150;
                    int nameLength = TextUtils.indexOf("", '0', 0, 0) + 6;
                    int nameRotation = 3 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    Object[] name = new Object[1];
                    resolveName(false, nameOffset, "", nameLength, nameRotation, name);
                    OutputStream.class.getMethod((String) name[0], int.class).invoke(out, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The low nibble follows the high one. For 0xA5 this gives 5, so the pair written
                // is 'A' then '5'.
                value = data[start] & 0xf;
                try {
                    Object[] args = {(int) HEX_DIGITS[value]};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int nameOffset = 150 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    int nameLength = 4 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                    int nameRotation = 3 - View.resolveSize(0, 0);
                    Object[] name = new Object[1];
                    resolveName(false, nameOffset, "", nameLength, nameRotation, name);
                    OutputStream.class.getMethod((String) name[0], int.class).invoke(out, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads characters two at a time, and each pair yields a value from 0 to 255. An odd-length
     * string reaches past the end on its last pair and throws ArrayIndexOutOfBoundsException.
     * Non-hex characters are not rejected, because hexValue maps them to 15.
     */
    public static void decode(OutputStream outputStream, String stringData) throws IOException {
        try {
            char[] hexChars = stringData.toCharArray();
            for (int first = 0; first < hexChars.length; first += 2) {
                // For "a5": hexValue('a') is 10, shifted left 4 gives 160, and OR with 5 gives
                // 165.
                int value = (hexValue(hexChars[first]) << 4) |
                        hexValue(hexChars[first + 1]);
                try {
                    Object[] args = {value};
                    int nameOffset = ExpandableListView.getPackedPositionGroup(0L) + 149;
                    int nameLength = TextUtils.getCapsMode("", 0, 0) + 5;
                    int nameRotation = TextUtils.indexOf("", '0', 0, 0) + 4;
                    Object[] name = new Object[1];
                    resolveName(false, nameOffset, "", nameLength, nameRotation, name);
                    OutputStream.class.getMethod((String) name[0], int.class).invoke(outputStream, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static byte[] decode(String stringData) {
        // The initial capacity is one byte per two characters. Only an IOException turns into a
        // null return; other exceptions, including a NullPointerException for null input,
        // propagate.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(stringData.length() / 2);
        try {
            decode(byteArrayOutputStream, stringData);
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Compares len bytes starting at each offset and stops at the first difference. A len of zero
     * or less returns true without reading. Ranges past either array's end throw
     * ArrayIndexOutOfBoundsException.
     */
    public static boolean memcmp(byte[] lhs, int lhsOffset, byte[] rhs, int rhsOffset, int len) {
        for (int i = 0; i < len; ++i)
            if (lhs[lhsOffset++] != rhs[rhsOffset++]) return false;
        return true;
    }

    /**
     * Called from the static initializer. Calling it again only stores the same value.
     */
    static void initKey() {
        charKey = 691504887;
    }

    /**
     * Accepts uppercase and lowercase digits. Any other character yields 15 instead of an error,
     * so 'b' gives 11 and 'g' gives 15.
     */
    public static int hexValue(char character) {
        return character >= '0' && character <= '9' ? character - '0' : (
                character >= 'A' && character <= 'F' ? character - 'A' + 10 : (
                        character >= 'a' && character <= 'f' ? character - 'a' + 10 : 0xf
                )
        );
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

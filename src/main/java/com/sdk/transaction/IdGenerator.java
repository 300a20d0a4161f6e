/*
 * Hands out random int IDs from a static SecureRandom and remembers each one issued, so an ID is
 * not returned twice until initRandom() resets the record. The static initializer sets the table,
 * key and flags through initConstants() and fixes the bounds. initRandom() must run before
 * nextId(), because it creates both the generator and the used-ID list. Class and method names for
 * the reflective calls are produced by decode(), which maps input through the table using an
 * offset and a shift derived from key. Failures from any step reach the caller unchanged through
 * sneakyThrow.
 */
package com.sdk.transaction;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.sdk.codec.DecodeState;
import com.sdk.reflect.MethodCache;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

/**
 * Secure unique identifier generator.
 * Call initRandom() before nextId().
 */
public final class IdGenerator {
    /**
     * Lower bound for generated IDs.
     */
    private static int low;

    /**
     * Upper bound for generated IDs.
     */
    private static int high;

    /**
     * Java's random number generator.
     */
    private static SecureRandom random;

    /**
     * Selects decoding from the byte input.
     */
    private static boolean flagOne;

    /**
     * Selects decoding from the char input.
     */
    private static boolean flagTwo;

    /**
     * Obfuscation key.
     */
    private static int key;

    /**
     * List used to avoid duplication. Stores used IDs.
     */
    private static List<Integer> usedIds;

    /**
     * Obfuscation table
     */
    private static char[] table;

    static {
        // This must run before any decode call, because decode reads table, key, flagOne and
        // flagTwo.
        initConstants();
        // These bounds go, together with the count 1L, into the (long, int, int) method that
        // nextId calls reflectively.
        low       = 1;
        high      = Integer.MAX_VALUE;
    }

    /**
     * Initialize the IdGenerator properly by creating
     * a brand new SecureRandom instance.
     */
    public static void initRandom(){
        try {
            // Calling initRandom again replaces the used-ID list, so IDs issued earlier can be
            // returned again afterwards.
            usedIds = new ArrayList<>();
            SecureRandom secureRandom;
            try {
                Object[] className = new Object[1];
                // The decoded class name is written to className[0], since decode reports its
                // result through the out array.
                decode("", 127 - View.combineMeasuredStates(0, 0), null, null, className);
                // The class is created through its no-argument constructor and cast. If it is not
                // a SecureRandom, the cast throws ClassCastException.
                secureRandom = (SecureRandom) Class.forName((String) className[0])
                        .getDeclaredConstructor()
                        .newInstance();
            } catch (Throwable _t) {
                // Reflection wraps errors, for example in InvocationTargetException. Rethrowing
                // the cause when there is one gives the caller the underlying error.
                Throwable cause = _t.getCause();
                throw cause != null ? cause : _t;
            }
            // random is assigned only after construction succeeds, so a failure leaves the
            // previous generator unchanged.
            random = secureRandom;
        } catch (final Throwable initException) {
            // sneakyThrow lets checked exceptions escape without a throws clause on this method.
            throw sneakyThrow(initException);
        }
    }

    /**
     * Generates Unique Secure Random Int ID.
     * A duplicated ID is discarded and a new one is drawn,
     * up to 11 attempts in total.
     *
     * @return random generated int ID.
     * @throws SecurityException if no unique ID could be generated.
     */
    public static synchronized int nextId() {
        // synchronized keeps the contains-then-add step atomic, so two threads cannot both receive
        // the same ID.
        try {
            // i runs from 0 to 10, which gives eleven draws before the method gives up.
            for (int i = 0; i <= 10; i++) {
                IntStream stream;
                try {
                    // These values are boxed to fit the (long, int, int) signature looked up
                    // below: a count of 1, then low and high.
                    Object[] args = {1L, low, high};
                    Object[] className = new Object[1];
                    // The class name and method name are decoded again on every iteration; nothing
                    // is cached here.
                    decode("", 128 - Long.signum(ViewConfiguration.getZoomControlsTimeout()), null, null,
                            className);
                    Class<?> randomClass = Class.forName((String) className[0]);
                    Object[] methodName = new Object[1];
                    decode("", 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), null, null, methodName);
                    // The method is invoked on random, so initRandom must have set it first.
                    stream = (IntStream) randomClass
                            .getMethod((String) methodName[0], long.class, int.class, int.class)
                            .invoke(random, args);
                } catch (Throwable _t) {
                    Throwable cause = _t.getCause();
                    throw cause != null ? cause : _t;
                }
                // Only the first element is taken; the draw asked for a single value.
                int randomValue = stream.findFirst().getAsInt();
                // List.contains scans the whole list, so each call costs time that grows with the
                // number of IDs issued so far.
                if(!usedIds.contains(randomValue)) {
                    usedIds.add(randomValue);
                    return randomValue;
                }
            }
            // Reached only after all eleven draws came up as IDs already in the list.
            throw new SecurityException("Security Incident : IdGenerator failed to get Secure Random ID.");
        } catch (final Throwable randomException) {
            throw sneakyThrow(randomException);
        }
    }

    /**
     * Decodes a string through the obfuscation table and stores it in out[0].
     */
    private static void decode(String data, int offset, String chars, int[] codes, Object[] out) {
        // The input comes from one of three sources, chosen by flag: data's bytes plus offset when
        // flagOne is set, otherwise chars minus offset when flagTwo is set, otherwise codes minus
        // offset. Every branch walks its input from the last element to the first.
        try {
            char[] charInput = chars != null ? chars.toCharArray() : null;
            // ISO-8859-1 maps each char to one byte. Java bytes are signed, so char values 128 to
            // 255 become negative before offset is added.
            byte[] byteInput = data != null ? data.getBytes("ISO-8859-1") : null;
            DecodeState state = new DecodeState();
            // The table field itself is never modified; a transformed copy is built from it on
            // every call.
            char[] decodeTable = table;
            // Transform every table entry before use
            if (decodeTable != null) {
                int length = decodeTable.length;
                char[] transformed = new char[length];
                for (int i = 0; i < length; i++) {
                    char entry = decodeTable[i];
                    char value;
                    try {
                        Object[] args = {(int) entry};
                        // MethodCache.get returns the cached method for this id or null. On null,
                        // resolve(...) looks the method up from the given arguments, expecting a
                        // single int parameter.
                        Object method = MethodCache.get(999531227);
                        if (method == null) {
                            method = MethodCache.resolve(75340 - KeyEvent.getDeadChar(0, 0),
                                    (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 13044),
                                    25 - TextUtils.indexOf("", "", 0, 0), 1688766959, false, "",
                                    new Class[]{int.class});
                        }
                        // The invoke receiver is null, so the resolved method must be static; its
                        // result is unboxed as a Character.
                        value = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable _t) {
                        Throwable cause = _t.getCause();
                        throw cause != null ? cause : _t;
                    }
                    transformed[i] = value;
                }
                decodeTable = transformed;
            }
            //Key
            int shift;
            try {
                Object[] args = {key};
                Object method = MethodCache.get(29914859);
                // The shift is computed from key through another cached static method and is
                // subtracted from every table value looked up below.
                shift = (Integer) ((Method) (method == null
                        ? MethodCache.resolve(42433 - ExpandableListView.getPackedPositionChild(0L),
                        (char) (android.os.Process.myPid() >> 22),
                        32 - (ViewConfiguration.getJumpTapTimeout() >> 16), 1593007583, false, "",
                        new Class[]{int.class}) : method)).invoke(null, args);
            } catch (Throwable _t) {
                Throwable cause = _t.getCause();
                throw cause != null ? cause : _t;
            }
            // initConstants sets flagOne to true, so with those constants this byte branch runs
            // and returns, and the branches below it are not reached.
            if (flagOne) {
                //Constructing Result
                state.length = byteInput.length;
                // Output position i takes input position length - 1 - i. For example, with three
                // input bytes, result[0] comes from byteInput[2] and result[2] from byteInput[0].
                final char[] result = new char[state.length];
                state.start = 0;
                while (state.start < state.length) {
                    result[state.start] =
                            (char) (decodeTable[byteInput[state.length - 1 - state.start] + offset] - shift);
                    // Advances state.start
                    try {
                        // The loop body has no increment of its own, so the loop ends only because
                        // this reflective call moves state.start forward.
                        Object[] args = {state, state};
                        Object method = MethodCache.get(-1447918395);
                        if (method == null) {
                            method = MethodCache.resolve(60868 - Long.signum(SystemClock.uptimeMillis()),
                                    (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    android.os.Process.getGidForName("") + 35, -158748687, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable _t) {
                        Throwable cause = _t.getCause();
                        throw cause != null ? cause : _t;
                    }
                }
                // The return keeps execution from falling through into the char and code branches.
                out[0] = new String(result);
                return;
            }
            // This branch reads chars and subtracts offset, whereas the byte branch adds it.
            if (flagTwo) {
                //Constructing Result
                state.length = charInput.length;
                final char[] result = new char[state.length];
                state.start = 0;
                while (state.start < state.length) {
                    // Indexing uses the char's value minus offset, again reading the input in
                    // reverse order.
                    result[state.start] =
                            (char) (decodeTable[charInput[state.length - 1 - state.start] - offset] - shift);
                    // Advances state.start
                    try {
                        Object[] args = {state, state};
                        Object method = MethodCache.get(-1447918395);
                        if (method == null) {
                            // This uses the same method id as the byte branch, with different
                            // argument expressions for resolve.
                            method = MethodCache.resolve(60867
                                    - (ViewConfiguration.getPressedStateDuration() >> 16),
                                    (char) Drawable.resolveOpacity(0, 0), 34 - Color.alpha(0), -158748687, false,
                                    "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable _t) {
                        Throwable cause = _t.getCause();
                        throw cause != null ? cause : _t;
                    }
                }
                out[0] = new String(result);
                return;
            }
            //Constructing Result
            state.length = codes.length;
            // The code-array branch is the fallback when neither flag is set; it needs a non-null
            // codes array.
            final char[] result = new char[state.length];
            state.start = 0;
            while (state.start < state.length) {
                // Here the counter is advanced directly rather than through a reflective call.
                result[state.start] = (char) (decodeTable[codes[state.length - 1 - state.start] - offset] - shift);
                state.start++;
            }
            out[0] = new String(result);
        } catch (Throwable decodeException) {
            // Any failure during lookup, invocation or indexing is rethrown as it is.
            throw sneakyThrow(decodeException);
        }
    }

    /**
     * Assigns the table, the key and both flags; the static initializer calls this before setting
     * the bounds.
     */
    static void initConstants() {
        table = new char[] {}; key = -2022379489; flagTwo = true; flagOne = true;}

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

/*
 * Builds the service's message handler by running a small interpreted program. It first reads an
 * int and a float through reflective calls whose class and method names come from decodeBytes, and
 * turns them into arguments for decryptString. The resulting text is split into tokens, and each
 * token is parsed into an int opcode. The opcodes drive a StackMachine seeded with this service
 * and the coroutine continuation. Values 1 to 18 are handled inside the machine; negative values
 * come back to createMessageHandler, which performs jumps, reflective calls and object
 * construction and pushes their results onto the machine's object stack. The static keys and byte
 * table are set once in the static initializer and read by both decoders.
 */
package com.stripe.cots.aidlservice.simulated;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.cipher.CipherPosition;
import com.guard.reflection.ReflectionCache;
import com.stripe.cots.aidlservice.AbstractTtpService;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import kotlin.coroutines.Continuation;

public final class SimulatedTtpService extends AbstractTtpService {

    /**
     * Four 16-bit keys used by the pairwise rounds of decryptString: keyC and keyA feed the mixing
     * term, while keyD and keyB are passed as the last argument of the resolved helper.
     */
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    /**
     * Byte table read by decodeBytes and indexed directly in createMessageHandler to choose
     * decodeBytes arguments; initData replaces it during class initialization.
     */
    private static byte[] encodedBytes = null;
    /**
     * Offset used in createMessageHandler, where seedValue - 3 is passed as the first argument to
     * decodeBytes.
     */
    private static int seedValue = 0;
    /**
     * Pushed as an int by host opcode -11; savedFlag receives the machine flag read by host opcode
     * -12.
     */
    private static int initialState;
    private static int savedFlag;

    static {
        // Class initialization fills the byte table and keys before any static method or instance
        // can run, so both decoders always see these values.
        initData();
        initKeys();
        initialState = 0;
        savedFlag = 1;
    }

    static void initKeys() {
        keyA = (char) 28054;
        keyB = (char) 62631;
        keyC = (char) 31054;
        keyD = (char) 42261;
    }

    static void initData() {
        encodedBytes = new byte[] {};
        seedValue = 85;
    }

    /**
     * Writes a string of 30 - len characters to out[0] using a running subtraction. The first
     * character is 118 - offsetB, and each later one is the previous value minus
     * encodedBytes[pos], with pos starting at 115 - offsetA and advancing by one. For example, len
     * = 27 gives three characters: v, v - arr[pos] and v - arr[pos] - arr[pos + 1]. The value of
     * len must be at most 29, or the result array is empty or negative-sized.
     */
    private static void decodeBytes(byte offsetA, byte offsetB, byte len, Object[] out) {
        int state = 118 - offsetB;
        byte[] arr = encodedBytes;
        int pos = 115 - offsetA;
        byte[] result = new byte[30 - len];
        int index = 0;
        int last = 29 - len;
        if (arr == null) {
            // When the table is null, the start value becomes last - state and reading starts one
            // byte later.
            state = (-state) + last;
            pos++;
        }
        for (;;) {
            int val = index + 1;
            result[index] = (byte) state;
            // The check follows the write, so slot last is filled before leaving, giving exactly
            // last + 1 = 30 - len bytes.
            if (index == last) {
                break;
            }
            state = -arr[pos] + state;
            pos++;
            index = val;
        }
        // Each value is cut to a byte and widened by String(byte[], int) with a high byte of 0, so
        // every character lies in 0 to 255.
        out[0] = new String(result, 0);
    }

    /**
     * Transforms encoded two characters at a time through 16 rounds. In each round the second
     * character is replaced using the first, then the first is replaced using the new second; each
     * replacement comes from a reflectively resolved static method that takes four ints and
     * returns a Character. Every step reads data[index + 1], so the input length must be even. The
     * output keeps only the first length characters.
     */
    private static void decryptString(int length, String encoded, Object[] out) {
        try {
            char[] data = encoded != null ? encoded.toCharArray() : null;
            CipherPosition position = new CipherPosition();
            char[] output = new char[data.length];
            // The loop counter lives in a CipherPosition object because its only update is made by
            // the resolved helper after each pair, which receives the object itself.
            position.index = 0;
            char[] buf = new char[2];
            while (position.index < data.length) {
                buf[0] = data[position.index];
                buf[1] = data[position.index + 1];
                // key starts at 58224 and drops by 40503 after each round; as an int it becomes
                // 17721 and then -22782, so it is negative from the third round on.
                int key = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = buf[1];
                    char low = buf[0];
                    // Java precedence groups this as (low + key) XOR ((low << 4) + k), where k is
                    // keyC XORed with the long constant and cut to its low 16 bits by the char
                    // cast.
                    int mixed = low + key ^ (low << 4) + (char) (int) (keyC ^ 0xdd6685fdd8921d01L);
                    int shifted = low >>> 5;
                    char roundKey = keyD;
                    char newHigh;
                    try {
                        // Argument order is: value being replaced, mixed term, shifted term, round
                        // key; filling the array from the end does not change the call.
                        Object[] args = new Object[4];
                        args[3] = (int) roundKey;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) high;
                        // The resolved Method is cached under a fixed id, so
                        // ReflectionCache.resolve runs only while the cache has no entry for it.
                        Object cached = ReflectionCache.getCached(-1259698005);
                        if (cached == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            cached = ReflectionCache.resolve((complexToFraction > 0.0F ? 1
                                    : complexToFraction == 0.0F ? 0 : -1) + 64211,
                                    (char) Color.argb(0, 0, 0, 0),
                                    44 - ExpandableListView.getPackedPositionChild(0L), -338582625, false, "",
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        newHigh = (Character) ((Method) cached).invoke(null, args);
                    } catch (Throwable ex) {
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException; the cause is rethrown so callers see the
                        // target's own exception, and a throwable without a cause is rethrown as
                        // is.
                        Throwable cause = ex.getCause();
                        if (cause != null)
                            throw cause;
                        else
                            throw ex;
                    }
                    buf[1] = newHigh;
                    // low is reread from buf[0] because the first half of the round changed only
                    // buf[1].
                    low = buf[0];
                    // The second half mirrors the first with roles swapped: the new high value
                    // drives the mix, using keyA and keyB in place of keyC and keyD.
                    mixed = newHigh + key ^ (newHigh << 4) + (char) (int) (keyA ^ 0xdd6685fdd8921d01L);
                    shifted = newHigh >>> 5;
                    roundKey = keyB;
                    char newLow;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) roundKey;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) low;
                        // This uses the same cache id as the first half, so whichever half runs
                        // first fills the entry that the other reuses; only the lookup arguments
                        // are built from other platform calls.
                        Object cached = ReflectionCache.getCached(-1259698005);
                        if (cached == null) {
                            int first = 64211 - (android.os.Process.myPid() >> 22);
                            char second = (char) Gravity.getAbsoluteGravity(0, 0);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            cached = ReflectionCache.resolve(first, second,
                                    46 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), -338582625,
                                    false, "", new Class[]{int.class, int.class, int.class, int.class});
                        }
                        newLow = (Character) ((Method) cached).invoke(null, args);
                    } catch (Throwable ex) {
                        Throwable cause = ex.getCause();
                        if (cause != null)
                            throw cause;
                        else
                            throw ex;
                    }
                    buf[0] = newLow;
                    key -= 40503;
                }
                // After the 16 rounds the pair is written back at the positions it was read from,
                // so output has the same length as the input.
                output[position.index] = buf[0];
                output[position.index + 1] = buf[1];
                // Update the position through the resolved helper
                try {
                    Object[] args = new Object[2];
                    args[1] = position;
                    args[0] = position;
                    // A second cached static method with two Object parameters receives the
                    // position object twice. Its return value is ignored; only its effect on
                    // position.index moves the loop on.
                    Object cached = ReflectionCache.getCached(1462488426);
                    if (cached == null) {
                        int first = 25683 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        cached = ReflectionCache.resolve(first,
                                (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                (android.os.Process.myTid() >> 22) + 43, 135325278, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) cached).invoke(null, args);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null)
                        throw cause;
                    else
                        throw ex;
                }
            }
            // String(char[], offset, count) keeps the first length characters; a length larger
            // than the input throws, and the outer catch rethrows it.
            out[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves unchanged through rethrow, which lets this
            // method declare no exceptions.
            throw rethrow(thrown);
        }
    }

    @Override
    public void attachBaseContext(Context base) {

        // Adds nothing beyond the superclass call.
        super.attachBaseContext(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Returns the object the program leaves on top of the machine's object stack when host opcode
     * -10 runs. The program text comes from decryptString, whose length arguments are derived from
     * an int and a float fetched first. The text is then split and parsed into ints before
     * interpretation starts at index 0.
     */
    @Override
    public Object createMessageHandler(Continuation<? super Object> continuation) {
        try {
            // The machine stores this service in object slot 4 and the continuation in slot 5.
            StackMachine machine = new StackMachine(this, continuation);
            byte[] bytes = encodedBytes;

            int seed;
            try {
                Object[] className = new Object[1];
                // The class and method names come from decodeBytes over fixed entries of the byte
                // table. The method is static and takes no arguments, and its int result sets the
                // length passed to decryptString.
                decodeBytes(bytes[0], bytes[57], bytes[65], className);
                Class<?> cls = Class.forName((String) className[0]);
                Object[] methodName = new Object[1];
                decodeBytes((byte) (seedValue - 3), bytes[38], bytes[13], methodName);
                seed = (Integer) cls.getMethod((String) methodName[0]).invoke(null);
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null)
                    throw cause;
                else
                    throw ex;
            }
            Object[] decrypted = new Object[1];
            // Only the top byte of seed matters, sign included: for example, seed 0x01000000 gives
            // 1 + 81 = 82, and any seed from 0 up to 2^24 - 1 gives 81.
            decryptString((seed >> 24) + 81, "", decrypted);
            String text = (String) decrypted[0];

            float floatValue;
            try {
                Object[] className = new Object[1];
                // The same class name is decoded again with identical arguments; only the method
                // name differs, and its result must be a Float.
                decodeBytes(bytes[0], bytes[57], bytes[65], className);
                Class<?> cls = Class.forName((String) className[0]);
                Object[] methodName = new Object[1];
                decodeBytes(bytes[82], bytes[38], bytes[12], methodName);
                floatValue = (Float) cls.getMethod((String) methodName[0]).invoke(null);
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null)
                    throw cause;
                else
                    throw ex;
            }
            Object[] decryptedSeparator = new Object[1];
            // Only the sign of the float reaches decryptString: positive gives 1, zero gives 0,
            // and negative or NaN gives -1, since NaN fails both comparisons.
            decryptString(floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1, "", decryptedSeparator);
            String separator = (String) decryptedSeparator[0];

            // Split the decrypted text into opcode parts
            Object[] parts;
            try {
                // The decoded method is called on text with the separator as its single argument,
                // and its result must be an Object array. The parameter class name is decoded with
                // the same arguments as the class itself, so the method takes an argument of the
                // receiver's own type.
                Object[] args = {separator};
                Object[] className = new Object[1];
                decodeBytes(bytes[42], (byte) (bytes[12] - 1), bytes[46], className);
                Class<?> cls = Class.forName((String) className[0]);
                Object[] methodName = new Object[1];
                decodeBytes((byte) 26, bytes[7], (byte) 25, methodName);
                Object[] paramName = new Object[1];
                decodeBytes(bytes[42], (byte) (bytes[12] - 1), bytes[46], paramName);
                parts = (Object[]) cls.getMethod((String) methodName[0], Class.forName((String) paramName[0]))
                        .invoke(text, args);
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null)
                    throw cause;
                else
                    throw ex;
            }

            // Convert each part to an int opcode
            int[] program = new int[parts.length];
            // Each part becomes an opcode in two reflective steps: a static one-parameter method
            // turns it into a boxed object, then a no-argument method on that object yields the
            // Integer stored in program.
            for (int i = 0; i < parts.length; i++) {
                Object part = parts[i];
                try {
                    Object[] args = {part};
                    byte[] table = encodedBytes;
                    Object[] className = new Object[1];
                    decodeBytes(table[113], (byte) (table[12] - 1), table[12], className);
                    Class<?> cls = Class.forName((String) className[0]);
                    Object[] methodName = new Object[1];
                    decodeBytes(table[8], table[65], (byte) -table[37], methodName);
                    Object[] paramName = new Object[1];
                    decodeBytes(table[42], (byte) (table[12] - 1), table[46], paramName);
                    Object boxed = cls.getMethod((String) methodName[0], Class.forName((String) paramName[0]))
                            .invoke(null, args);
                    Object[] valueClassName = new Object[1];
                    // The value class is decoded with the same arguments as the class whose static
                    // method produced boxed.
                    decodeBytes(table[113], (byte) (table[12] - 1), table[12], valueClassName);
                    Class<?> valueClass = Class.forName((String) valueClassName[0]);
                    Object[] valueMethodName = new Object[1];
                    decodeBytes(table[65], table[12], table[113], valueMethodName);
                    program[i] = (Integer) valueClass.getMethod((String) valueMethodName[0]).invoke(boxed);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null)
                        throw cause;
                    else
                        throw ex;
                }
            }

            // Run the opcodes until one returns the handler
            int index = 0;
            // The loop ends only through case -10 or an exception.
            while (true) {
                int next = index + 1;
                // execute returns 0 for opcodes it handles and returns every other value
                // unchanged, so only negative entries reach the cases below; 0 and values above 18
                // fall to default and simply advance.
                switch (machine.execute(program[index])) {
                    // Cases -15, -14, -9, -8 and -1 are unconditional jumps to fixed program
                    // indexes.
                    case -15:
                        next = 14;
                        break;
                    case -14:
                        next = 26;
                        break;
                    case -13:
                        // Opcode 17 pops an int and sets flag to 1 only when that int was zero, so
                        // the jump to 25 is taken when the popped value was non-zero; otherwise
                        // execution continues at index + 1.
                        machine.execute(17);
                        if (machine.flag == 0) {
                            next = 25;
                        }
                        break;
                    case -12:
                        // Opcodes 3 and 15 with operand 1 pop the top int slot into flag, which is
                        // then kept in the static savedFlag.
                        machine.operand = 1;
                        machine.execute(3);
                        machine.execute(15);
                        savedFlag = machine.flag;
                        break;
                    case -11:
                        // Opcode 11 pushes operand as an int, here initialState.
                        machine.operand = initialState;
                        machine.execute(11);
                        break;
                    case -10:
                        machine.execute(10);
                        return machine.result;
                    case -9:
                        next = 1;
                        break;
                    case -8:
                        next = 16;
                        break;
                    case -7: {
                        // Operand 1 with opcodes 3 and 4 pops the top object into result. The
                        // cached no-argument method is called on it, and its return value is
                        // pushed back through build and opcode 1.
                        machine.operand = 1;
                        machine.execute(3);
                        machine.execute(4);
                        Object target = machine.result;
                        Object value;
                        try {
                            Object cached = ReflectionCache.getCached(177662442);
                            if (cached == null) {
                                cached = ReflectionCache.resolve(TextUtils.indexOf("", '0') + 23439,
                                        (char) Color.alpha(0),
                                        49 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        1437450974, false, "Connect", new Class[0]);
                            }
                            value = ((Method) cached).invoke(target);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null)
                                throw cause;
                            else
                                throw ex;
                        }
                        machine.build = value;
                        machine.execute(1);
                        break;
                    }
                    case -6: {
                        // Follows the same pop, call and push pattern as -7, using a different
                        // cached method.
                        machine.operand = 1;
                        machine.execute(3);
                        machine.execute(4);
                        Object target = machine.result;
                        Object value;
                        try {
                            Object cached = ReflectionCache.getCached(-1394731747);
                            if (cached == null) {
                                int first = 23329 - View.MeasureSpec.getMode(0);
                                char second = (char) Color.red(0);
                                float maxVolume = AudioTrack.getMaxVolume();
                                cached = ReflectionCache.resolve(first, second,
                                        54 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                        -203080151, false, "", new Class[0]);
                            }
                            value = ((Method) cached).invoke(target);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null)
                                throw cause;
                            else
                                throw ex;
                        }
                        machine.build = value;
                        machine.execute(1);
                        break;
                    }
                    case -5: {
                        // With operand 2, opcode 3 points pc at the lower of the top two slots.
                        // The first opcode 4 therefore yields the object pushed earlier, used as
                        // receiver, and the second yields the later one, used as argument.
                        machine.operand = 2;
                        machine.execute(3);
                        machine.execute(4);
                        Object receiver = machine.result;
                        machine.execute(4);
                        Object argument = machine.result;
                        Object value;
                        try {
                            Object[] args = {argument};
                            Object cached = ReflectionCache.getCached(1625490055);
                            if (cached == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int first = 23330 - (elapsedRealtimeNanos < 0L ? -1
                                        : elapsedRealtimeNanos == 0L ? 0 : 1);
                                char second = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                cached = ReflectionCache.resolve(first, second,
                                        52 - (packedPositionForChild < 0L ? -1
                                        : packedPositionForChild == 0L ? 0 : 1), 1071131059,
                                        false, "Connect",
                                        new Class[]{(Class) ReflectionCache.resolveClass(
                                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 28148,
                                                (char) (-16730106 - Color.rgb(0, 0, 0)),
                                                15 - (android.os.Process.getThreadPriority(0) + 20 >> 6))});
                            }
                            value = ((Method) cached).invoke(receiver, args);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null)
                                throw cause;
                            else
                                throw ex;
                        }
                        machine.build = value;
                        machine.execute(1);
                        break;
                    }
                    case -4: {
                        machine.operand = 1;
                        machine.execute(3);
                        machine.execute(4);
                        // The popped object must be an Application; it is passed to a cached
                        // Constructor, and the new instance is pushed.
                        Application application = (Application) machine.result;
                        Object value;
                        try {
                            Object[] args = {application};
                            Object cached = ReflectionCache.getCached(321222171);
                            if (cached == null) {
                                cached = ReflectionCache.resolve(ExpandableListView.getPackedPositionGroup(0L)
                                        + 28148,
                                        (char) (47110 - TextUtils.getCapsMode("", 0, 0)),
                                        63 - AndroidCharacter.getMirror('0'), 1277058351, false,
                                        null, new Class[]{Application.class});
                            }
                            value = ((Constructor) cached).newInstance(args);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null)
                                throw cause;
                            else
                                throw ex;
                        }
                        machine.build = value;
                        machine.execute(1);
                        break;
                    }
                    case -3:
                        machine.operand = 1;
                        machine.execute(3);
                        machine.execute(4);
                        // The cast requires the program to have pushed this service first, for
                        // example by opcode 2 copying object slot 4; any other object throws
                        // ClassCastException.
                        machine.build = ((SimulatedTtpService) machine.result).getApplication();
                        machine.execute(1);
                        break;
                    case -2: {
                        Object value;
                        try {
                            Object cached = ReflectionCache.getCached(594781056);
                            if (cached == null) {
                                cached = ReflectionCache.resolve((ViewConfiguration.getDoubleTapTimeout()
                                        >> 16) + 23285, (char) (Color.green(0) + 42147),
                                        TextUtils.indexOf("", '0') + 45, 2085128372, false,
                                        "Dashboard", new Class[0]);
                            }
                            // A static no-argument method is invoked with a null receiver, and its
                            // result is pushed like the others.
                            value = ((Method) cached).invoke(null);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null)
                                throw cause;
                            else
                                throw ex;
                        }
                        machine.build = value;
                        machine.execute(1);
                        break;
                    }
                    case -1:
                        next = 11;
                        break;
                    default:
                        break;
                }
                index = next;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow(...) so that the statement
        // ends the path.
        throw (T) thrown;
    }
}

/*
 * Builds the four state identifiers used by the kernel's state machine, each named by a label that
 * decode produces from an encoded string, a length and a shared static key. Each getter returns
 * its stored identifier after stepping two static counters kept modulo 128. decode runs under the
 * CharShuffler lock because it drives the shuffler's static counters, so concurrent constructions
 * must not interleave.
 */
package com.s.ga;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.s.model.Identifier;
import com.zaldanix.component.ComponentType;
import com.sdk.cipher.CharShuffler;

public final class KernelStates {
    /**
     * Serves both as the shuffle key and as the multiplier in the per-character XOR mask inside
     * decode.
     */
    private static long decodeKey = -5727623531817149921L;
    // Counters driving the guard branches in the getters below.
    private static int baseCounter;
    /**
     * Once a getter has stored into them, both counters hold values from 0 to 127, since every
     * store takes a remainder modulo 128.
     */
    private static int derivedCounter = 1;
    private final String firstLabel;
    private final String secondLabel;
    private final String thirdLabel;
    private final String fourthLabel;
    /**
     * All four identifiers use the default component type and differ only by their decoded names.
     */
    private Identifier startState;
    private Identifier branchState;
    private Identifier nextState;
    private Identifier closingState;

    public KernelStates() {
        final float length = PointF.length(0.0F, 0.0F);
        // The length is the sign of PointF.length(0, 0) plus one; that distance is 0, so the
        // length passed to decode is 1.
        final int firstLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1;
        final Object[] firstResult = new Object[1];
        decode("", firstLength, firstResult);
        firstLabel = ((String) firstResult[0]).intern();
        // Color.alpha(0) is 0, so this length is also 1; the red and blue channel calls below work
        // the same way.
        final int secondLength = Color.alpha(0) + 1;
        final Object[] secondResult = new Object[1];
        decode("", secondLength, secondResult);
        secondLabel = ((String) secondResult[0]).intern();
        final int thirdLength = Color.red(0) + 1;
        final Object[] thirdResult = new Object[1];
        decode("", thirdLength, thirdResult);
        thirdLabel = ((String) thirdResult[0]).intern();
        final int fourthLength = 1 - TextUtils.indexOf("", "", 0, 0);
        final Object[] fourthResult = new Object[1];
        decode("", fourthLength, fourthResult);
        fourthLabel = ((String) fourthResult[0]).intern();
        final int startLength = -MotionEvent.axisFromString("");
        final Object[] startResult = new Object[1];
        decode("", startLength, startResult);
        final String startName = ((String) startResult[0]).intern();
        // Only these four names become identifiers, and the names are interned so equal labels
        // share one String instance.
        startState = new Identifier(ComponentType.getDefault(), startName);
        final int branchLength = 1 - Color.blue(0);
        final Object[] branchResult = new Object[1];
        decode("", branchLength, branchResult);
        final String branchName = ((String) branchResult[0]).intern();
        branchState = new Identifier(ComponentType.getDefault(), branchName);
        final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The sign of the platform's global action key timeout chooses the length: -1, 0 or 1.
        final int nextLength = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
        final Object[] nextResult = new Object[1];
        decode("", nextLength, nextResult);
        final String nextName = ((String) nextResult[0]).intern();
        nextState = new Identifier(ComponentType.getDefault(), nextName);
        final int closingLength = -MotionEvent.axisFromString("");
        final Object[] closingResult = new Object[1];
        decode("", closingLength, closingResult);
        final String closingName = ((String) closingResult[0]).intern();
        closingState = new Identifier(ComponentType.getDefault(), closingName);
    }

    public final Identifier getStartState() {
        int zero = 2 % 2;
        // Every getter reads baseCounter and stores into derivedCounter; only getBranchState also
        // writes baseCounter.
        int counter = baseCounter + 117;
        derivedCounter = counter % 128;
        if (counter % 2 == 0) {
            ((KernelStates) null).superHashCode();
            throw null;
        }
        return startState;
    }

    public final Identifier getBranchState() {
        int zero = 2 % 2;
        int counter = baseCounter + 99;
        // Worked example with baseCounter at 0: counter is 99, derivedCounter becomes 99, next is
        // 114, and baseCounter becomes 114 for the following getter calls.
        int derived = derivedCounter = counter % 128;
        int parity = counter % 2;
        Identifier state = branchState;
        int next = derived + 15;
        baseCounter = next % 128;
        if (next % 2 != 0) {
            int fault = 70 / 0;
        }
        return state;
    }

    public final Identifier getNextState() {
        int zero = 2 % 2;
        int counter = baseCounter + 39;
        derivedCounter = counter % 128;
        int parity = counter % 2;
        Identifier state = nextState;
        if (parity == 0) {
            int fault = 80 / 0;
        }
        return state;
    }

    public final Identifier getClosingState() {
        int zero = 2 % 2;
        int counter = baseCounter;
        // derivedCounter is updated twice, and only the second value, baseCounter plus 105 modulo
        // 128, is left stored.
        int next = counter + 87;
        derivedCounter = next % 128;
        int parity = next % 2;
        Identifier state = closingState;
        int after = counter + 105;
        derivedCounter = after % 128;
        if (after % 2 == 0) {
            int fault = 34 / 0;
        }
        return state;
    }

    // Decodes the encoded text and stores the result in result[0].
    private static void decode(final String text, final int length, final Object[] result) {
        // Null text yields a null char array, which is handed to the shuffler unchanged.
        final char[] chars = text != null ? text.toCharArray() : null;
        final String decodedText;
        synchronized (CharShuffler.lock) {
            // Each char from index 4 onward is XORed with one of the first four chars, chosen by
            // index modulo 4, and with its offset past index 4 times decodeKey. The char cast
            // keeps only the low 16 bits of that XOR. The first four chars serve only as mask and
            // are dropped from the returned text.
            final char[] decoded = CharShuffler.shuffle(decodeKey, chars, length);
            // The loop index lives in the shuffler's static fields, which is why the whole pass
            // stays inside the lock.
            CharShuffler.primaryCounter = 4;
            while (CharShuffler.primaryCounter < decoded.length) {
                CharShuffler.secondaryCounter = CharShuffler.primaryCounter - 4;
                decoded[CharShuffler.primaryCounter] = (char) (decoded[CharShuffler.primaryCounter] ^ decoded[CharShuffler.primaryCounter % 4] ^ CharShuffler.secondaryCounter * decodeKey);
                CharShuffler.primaryCounter++;
            }
            decodedText = new String(decoded, 4, decoded.length - 4);
        }
        result[0] = decodedText;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

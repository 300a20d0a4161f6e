/*
 * Holds three StateId values that KernelFlow uses as its state configurations. The constructor
 * decodes six strings, each from an offset, length and rotation computed from framework calls and
 * constants; the last three become state names in the default scope. The getters return those ids
 * and overwrite the static flowState. decode is serialized on DecodeState.lock because it keeps
 * its loop index, current char and shift in shared static fields.
 */
package com.sdk.session;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.sdk.ids.Scope;
import com.sdk.ids.StateId;
import com.sdk.strings.DecodeState;

public final class SessionStates {
    private static int flowState;
    private static int flowCounter = 1;
    private static int decodeOffset = 193;
    private final String firstLabel;
    private final String secondLabel;
    private final String thirdLabel;
    /**
     * Set once in the constructor and returned by the getters below; KernelFlow registers routers
     * and transitions under them.
     */
    private StateId firstConfig;
    private StateId secondConfig;
    private StateId thirdConfig;

    public SessionStates() {
        // Each argument combines a constant with a framework call; the third and sixth calls pass
        // false for reverse, so their strings skip reversal.
        int firstOffset = 264 - View.MeasureSpec.getMode(0);
        int firstLength = 3 - TextUtils.indexOf("", '0', 0, 0);
        int firstRotation = -android.os.Process.getGidForName("");
        Object[] firstResult = new Object[1];
        // Results come back through a one-element array; interning makes equal decoded strings
        // share one instance.
        decode("", firstOffset, true, firstLength, firstRotation, firstResult);
        firstLabel = ((String) firstResult[0]).intern();
        int secondOffset = 271 - Color.green(0);
        int secondLength = 27 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int secondRotation = TextUtils.lastIndexOf("", '0', 0) + 10;
        Object[] secondResult = new Object[1];
        decode("",
                secondOffset, true, secondLength, secondRotation, secondResult);
        secondLabel = ((String) secondResult[0]).intern();
        int thirdOffset = MotionEvent.axisFromString("") + 271;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int thirdLength = 32 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        int thirdRotation = (ViewConfiguration.getFadingEdgeLength() >> 16) + 3;
        Object[] thirdResult = new Object[1];
        decode("",
                thirdOffset, false, thirdLength, thirdRotation, thirdResult);
        thirdLabel = ((String) thirdResult[0]).intern();
        float minVolume = AudioTrack.getMinVolume();
        int fourthOffset = 264 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        int fourthLength = ExpandableListView.getPackedPositionChild(0L) + 5;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int fourthRotation = currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1;
        Object[] fourthResult = new Object[1];
        decode("", fourthOffset, true, fourthLength, fourthRotation, fourthResult);
        String firstName = ((String) fourthResult[0]).intern();
        // The fourth decoded string names the first state, in the default scope.
        firstConfig = new StateId(Scope.getDefault(), firstName);
        int fifthOffset = KeyEvent.getDeadChar(0, 0) + 271;
        int fifthLength = TextUtils.lastIndexOf("", '0', 0) + 28;
        int fifthRotation = View.MeasureSpec.getSize(0) + 9;
        Object[] fifthResult = new Object[1];
        decode("",
                fifthOffset, true, fifthLength, fifthRotation, fifthResult);
        String secondName = ((String) fifthResult[0]).intern();
        secondConfig = new StateId(Scope.getDefault(), secondName);
        int sixthOffset = MotionEvent.axisFromString("") + 271;
        int sixthLength = 31 - View.MeasureSpec.getSize(0);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int sixthRotation = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 2;
        Object[] sixthResult = new Object[1];
        decode("",
                sixthOffset, false, sixthLength, sixthRotation, sixthResult);
        String thirdName = ((String) sixthResult[0]).intern();
        thirdConfig = new StateId(Scope.getDefault(), thirdName);
    }

    /**
     * Returns the id built in the constructor; flowState is set from flowCounter plus a constant,
     * modulo 128, and no method here changes flowCounter.
     */
    public final StateId getFirstConfig() {
        int ignored = 2 % 2;
        int counter = flowCounter + 15;
        flowState = counter % 128;
        if (counter % 2 != 0) {
            ((SessionStates) null).baseHashCode();
            throw null;
        }
        return firstConfig;
    }

    public final StateId getSecondConfig() {
        int ignored = 2 % 2;
        int counter = flowCounter;
        int next = counter + 3;
        flowState = next % 128;
        if (next % 2 != 0) {
            ((SessionStates) null).baseHashCode();
            throw null;
        }
        StateId config = secondConfig;
        counter += 51;
        flowState = counter % 128;
        if (counter % 2 != 0) {
            ((SessionStates) null).baseHashCode();
            throw null;
        }
        return config;
    }

    public final StateId getThirdConfig() {
        int ignored = 2 % 2;
        int counter = flowCounter;
        int next = counter + 5;
        flowState = next % 128;
        int nextParity = next % 2;
        StateId config = thirdConfig;
        int after = counter + 37;
        flowState = after % 128;
        int afterParity = after % 2;
        return config;
    }

    // Decodes an obfuscated string: shifts every char, then optionally rotates and reverses the result.
    private static void decode(String s, int offset, boolean reverse, int length, int rotation, Object[] out) {
        // A null input leaves chars null; the loop reads chars at every index below length, so s
        // must hold at least length chars.
        char[] chars = s != null ? s.toCharArray() : null;
        String decoded;
        // Holding the lock keeps two decode calls from using the static index, current char and
        // shift at the same time.
        synchronized (DecodeState.lock) {
            char[] buffer = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                DecodeState.current = chars[DecodeState.index];
                // Each char is shifted by offset minus decodeOffset in char arithmetic, e.g.
                // offset 200 with decodeOffset 193 turns 'A' (65) into 'H' (72).
                buffer[DecodeState.index] = (char) (DecodeState.current + offset);
                buffer[DecodeState.index] -= decodeOffset;
                DecodeState.index++;
            }
            // A positive rotation moves the first rotation chars to the end: length 5 and rotation
            // 2 turn abcde into cdeab. A rotation above length makes arraycopy throw.
            if (rotation > 0) {
                DecodeState.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(buffer, 0, copy, 0, length);
                System.arraycopy(copy, 0, buffer, length - DecodeState.shift, DecodeState.shift);
                System.arraycopy(copy, DecodeState.shift, buffer, 0, length - DecodeState.shift);
            }
            // Reversal runs after rotation, so cdeab becomes baedc.
            if (reverse) {
                char[] reversed = new char[length];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    reversed[DecodeState.index] = buffer[length - DecodeState.index - 1];
                    DecodeState.index++;
                }
                buffer = reversed;
            }
            decoded = new String(buffer);
        }
        out[0] = decoded;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}

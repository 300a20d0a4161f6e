/*
 * Builds a fixed set of texts and KeyEntry values at construction by running each argument set
 * through decodeValue, then hands the entries out through getters. The constructor makes fourteen
 * decodeValue calls in order and interns each result. Seven results stay as strings and seven
 * become KeyEntry names in the default scope. Each getter first steps the static branchCounter and
 * branchState pair. decodeValue works under SdkCounters.lock because its loop state lives in
 * static fields of SdkCounters.
 */
package com.sdk.entries;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.sdk.cipher.SdkCounters;
import com.sdk.values.EntryScopes;
import com.sdk.values.KeyEntry;

public final class EntryCatalog {

    private final String connectText;
    private final String buildText;
    private final String dashboardText;
    private final String asKey;
    private final String billingText;
    private final String saasKey;
    private final String stripeText;
    private KeyEntry billing;
    private KeyEntry build;
    private KeyEntry terminal;
    private KeyEntry accessories;
    private KeyEntry dashboard;
    private KeyEntry support;
    private KeyEntry sdks;

    /**
     * Each block follows one pattern: allocate a one-slot array, let decodeValue fill slot zero,
     * then cast and intern it; the int offset and char arguments are computed from platform calls
     * at run time.
     */
    public EntryCatalog()
    {

        Object[] objResult1 = new Object[1];
        decodeValue("", "", -664587216 - Long.signum(SystemClock.elapsedRealtimeNanos()), "", (char) (Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 23361), objResult1);
        connectText = ((String)objResult1[0]).intern();

        Object[] objResult2 = new Object[1];
        decodeValue("", "", -951951051 - TextUtils.lastIndexOf("", '0', 0, 0), "", (char) (64478 - ImageFormat.getBitsPerPixel(0)), objResult2);
        buildText = ((String)objResult2[0]).intern();

        Object[] objResult3 = new Object[1];
        decodeValue("", "", View.MeasureSpec.makeMeasureSpec(0, 0), "", (char) (AndroidCharacter.getMirror('0') + 12915), objResult3);
        dashboardText = ((String)objResult3[0]).intern();

        Object[] objResult4 = new Object[1];
        decodeValue("", "", Color.argb(0, 0, 0, 0) - 1864744394, "", (char) (Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 35077), objResult4);
        asKey = ((String)objResult4[0]).intern();

        Object[] objResult5 = new Object[1];
        decodeValue("", "", (ViewConfiguration.getTouchSlop() >> 8) - 266509, "", (char) (-1 - Process.getGidForName("")), objResult5);
        billingText = ((String)objResult5[0]).intern();

        Object[] objResult6 = new Object[1];
        decodeValue("", "", Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 1757261878, "", (char) ((Process.getThreadPriority(0) + 20 >> 6) + 48364), objResult6);
        saasKey = ((String)objResult6[0]).intern();

        Object[] objResult7 = new Object[1];
        decodeValue("", "", (ViewConfiguration.getEdgeSlop() >> 16) - 1769302960, "", (char) (Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 33890), objResult7);
        stripeText = ((String)objResult7[0]).intern();

        // From here each decoded string is wrapped in a new KeyEntry under
        // EntryScopes.defaultScope() instead of being kept as text.
        Object[] objResult8 = new Object[1];
        decodeValue("", "", -664587217 - View.resolveSizeAndState(0, 0, 0), "", (char) (23360 - (KeyEvent.getMaxKeyCode() >> 16)), objResult8);
        String res = ((String)objResult8[0]).intern();
        billing = new KeyEntry(EntryScopes.defaultScope(), res);

        Object[] objResult = new Object[1];
        decodeValue("", "", (ViewConfiguration.getTapTimeout() >> 16) - 951951050, "", (char) (64479 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), objResult);
        build = new KeyEntry(EntryScopes.defaultScope(), ((String)objResult[0]).intern());

        Object[] objResult9 = new Object[1];
        float maxVolume = AudioTrack.getMaxVolume();
        decodeValue("", "", Color.argb(0, 0, 0, 0), "", (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 12962), objResult9);
        terminal = new KeyEntry(EntryScopes.defaultScope(), ((String)objResult9[0]).intern());

        Object[] objResult10 = new Object[1];
        decodeValue("", "", -1864744394 - ExpandableListView.getPackedPositionType(0L), "", (char) (TextUtils.indexOf("", '0', 0) + 35079), objResult10);
        accessories = new KeyEntry(EntryScopes.defaultScope(), ((String)objResult10[0]).intern());

        Object[] objResult11 = new Object[1];
        decodeValue("", "", -266509 - Color.argb(0, 0, 0, 0), "", (char) KeyEvent.keyCodeFromString(""), objResult11);
        dashboard = new KeyEntry(EntryScopes.defaultScope(), ((String)objResult11[0]).intern());

        Object[] objResult12 = new Object[1];
        decodeValue("", "", 1757261879 - (Process.getThreadPriority(0) + 20 >> 6), "", (char) (ImageFormat.getBitsPerPixel(0) + 48365), objResult12);
        support = new KeyEntry(EntryScopes.defaultScope(), ((String)objResult12[0]).intern());

        Object[] objResult13 = new Object[1];
        decodeValue("", "", -1769302960 - (Process.getThreadPriority(0) + 20 >> 6), "", (char) (33891 - KeyEvent.normalizeMetaState(0)), objResult13);
        sdks = new KeyEntry(EntryScopes.defaultScope(), ((String)objResult13[0]).intern());
    }

    /**
     * Mixed into every decoded character; the XOR result is cast back to char, so only the low 16
     * bits of this long reach the output.
     */
    private static long xorKey = 5894745060545289072L;
    private static char charMask;
    // Counters stepped by the accessors' branch checks.
    private static int branchCounter = 1;
    private static int xorMask;
    private static int branchState;

    /**
     * Adds 67 and then 119 to branchCounter, storing each sum mod 128 in branchState; an odd
     * second sum throws instead of returning. With the initial branchCounter of 1, 1 + 119 = 120
     * is even, so billing is returned.
     */
    public final KeyEntry getBilling() {
        int n = 2 % 2;
        int counter = branchCounter;
        int n1 = counter + 67;
        branchState = n1 % 128;
        int n2 = n1 % 2;
        KeyEntry value = billing;
        int n3 = counter + 119;
        branchState = n3 % 128;
        if (n3 % 2 != 0) {
            ((EntryCatalog) null).superHashCode();
            throw null;
        }
        return value;
    }

    /**
     * Throws when branchCounter plus 43 is odd; from the initial 1 the sum is 44, so build is
     * returned.
     */
    public final KeyEntry getBuild() {
        int n = 2 % 2;
        int n1 = branchCounter + 43;
        branchState = n1 % 128;
        if (n1 % 2 != 0) {
            throw null;
        }
        return build;
    }

    public final KeyEntry getAccessories() {
        int n = 2 % 2;
        int n1 = branchCounter + 27;
        branchState = n1 % 128;
        if (n1 % 2 != 0) {
            throw null;
        }
        return accessories;
    }

    /**
     * Unlike the getters above, this one also writes branchCounter, which changes what later
     * getter calls compute. Starting from 1: 1 + 71 = 72 is even, branchState becomes 72, and
     * branchCounter becomes 191 mod 128 = 63.
     */
    public final KeyEntry getTerminal() {
        int n = 2 % 2;
        int n1 = branchCounter + 71;
        int n2 = n1 % 128;
        branchState = n2;
        if (n1 % 2 != 0) {
            ((EntryCatalog) null).superHashCode();
            throw null;
        }
        KeyEntry value = terminal;
        n2 += 119;
        branchCounter = n2 % 128;
        int n3 = n2 % 2;
        return value;
    }

    public final KeyEntry getDashboard() {
        int n = 2 % 2;
        int n1 = branchCounter + 105;
        branchState = n1 % 128;
        if (n1 % 2 != 0) {
            ((EntryCatalog) null).superHashCode();
            throw null;
        }
        return dashboard;
    }

    /**
     * Reads branchState and throws on an even sum, the reverse of the earlier getters; from the
     * initial 0, 0 + 27 = 27 is odd, so support is returned and branchCounter becomes 27.
     */
    public final KeyEntry getSupport() {
        int n = 2 % 2;
        int n1 = branchState + 27;
        branchCounter = n1 % 128;
        if (n1 % 2 == 0) {
            ((EntryCatalog) null).superHashCode();
            throw null;
        }
        return support;
    }

    /**
     * From an initial branchState of 0, 113 is odd, so the entry is returned, branchCounter
     * becomes 113, and branchState becomes 136 mod 128 = 8.
     */
    public final KeyEntry getSdks() {
        int n = 2 % 2;
        int n1 = branchState + 113;
        int n2 = n1 % 128;
        branchCounter = n2;
        if (n1 % 2 == 0) {
            ((EntryCatalog) null).superHashCode();
            throw null;
        }
        KeyEntry value = sdks;
        n2 += 23;
        branchState = n2 % 128;
        int n3 = n2 % 2;
        return value;
    }

    // Decodes the obfuscated text in string and stores the result in array[0].
    private static void decodeValue(final String seed, final String state, final int offset, final String string, final char aChar, final Object[] array) {
        char[] charArray;
        if (string != null) {
            charArray = string.toCharArray();
        } else {
            charArray = null;
        }
        char[] charArray2;
        if (state != null) {
            charArray2 = state.toCharArray();
        } else {
            charArray2 = null;
        }
        char[] charArray3;
        if (seed != null) {
            charArray3 = seed.toCharArray();
        } else {
            charArray3 = null;
        }
        // The loop index and the running key are static fields of SdkCounters, so this lock keeps
        // concurrent decodes from overwriting each other mid-loop.
        final Object o = SdkCounters.lock;
        synchronized (o) {
            final char[] s = charArray3.clone();
            final char[] s2 = charArray2.clone();
            // The char and offset arguments change seed slot 0 and state slot 2. These are the two
            // slots the first loop step reads, because with index 0, index mod 4 is 0 and n is 2.
            s[0] = (char)(s[0] ^ aChar);
            s2[2] = (char)(s2[2] + (char)offset);
            final char[] array2 = new char[charArray.length];
            SdkCounters.sdkCount = 0;
            while (SdkCounters.sdkCount < charArray.length) {
                final int n = (SdkCounters.sdkCount + 2) % 4;
                final int n2 = (SdkCounters.sdkCount + 3) % 4;
                // Each step multiplies a seed char by 32718 and adds a state char. The remainder
                // mod 65535 becomes the new key, the quotient of the matching product is stored in
                // the state at n2, and the key replaces the seed at n2. For index 1, n is 3 and n2
                // is 0, so both arrays cycle through all four slots every four characters.
                SdkCounters.key = (char)((s[SdkCounters.sdkCount % 4] * 32718 + s2[n]) % 65535);
                s2[n2] = (char)((s[n2] * 32718 + s2[n]) / 65535);
                s[n2] = SdkCounters.key;
                // Output char i is input char i XORed with the freshly written seed slot and the
                // three static masks, so the output has the same length as the input.
                array2[SdkCounters.sdkCount] = (char)(charArray[SdkCounters.sdkCount] ^ s[n2] ^ EntryCatalog.xorKey ^ EntryCatalog.xorMask ^ EntryCatalog.charMask);
                ++SdkCounters.sdkCount;
            }
            // The method is void, so the decoded text goes back through slot zero of the caller's
            // array.
            array[0] = new String(array2);
        }
    }

    /**
     * Exposes Object.hashCode under a private name; the getters call it only through a null
     * reference, where it throws NullPointerException.
     */
    private int superHashCode() {
        return super.hashCode();
    }

}

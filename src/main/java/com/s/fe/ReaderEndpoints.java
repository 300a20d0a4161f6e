/*
 * Creates the four routing link identifiers (primary, card, kernel and terminal) on which the
 * selection flow's routers and transitions are keyed, along with four tag strings. Each name comes
 * from decode, whose shift and mask arguments are computed from Android platform calls. The
 * getters return the identifiers. decode runs under a shared lock because it keeps its loop
 * counter and rolling key in static fields of SdkCounters.
 */
package com.s.fe;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.model.Identifier;
import com.s.routing.LinkScope;
import com.sdk.cipher.SdkCounters;

/**
 * Holds the four routing links of the application selection flow (primary, card, kernel and terminal),
 * each created under a name that is decoded when the holder is built.
 */
public final class ReaderEndpoints {
    // Key used by the string decoder below
    private static final long STRING_KEY = 1142172702133864278L;
    // Never assigned, so both leave the decoded chars unchanged
    private static int extraMask;
    private static char charMask;
    private final String primaryTag;
    private final String cardTag;
    private final String kernelTag;
    private final String terminalTag;
    private Identifier primaryLink;
    private Identifier cardLink;
    private Identifier kernelLink;
    private Identifier terminalLink;

    public ReaderEndpoints() {
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        // Each tag and name is interned, so equal decoded strings share one instance.
        primaryTag = decode("", "", 1 - Long.signum(elapsedRealtimeNanos), "",
                (char) (Long.signum(packedPosition) + 25147)).intern();
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216 as an int, so the shift
        // passed for cardTag is 0.
        cardTag = decode("", "", Color.rgb(0, 0, 0) + 16777216, "",
                (char) (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
        float complexValue = TypedValue.complexToFloat(0);
        int complexSign = complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        kernelTag = decode("", "", -1466176138 - complexSign, "",
                (char) (1 - Long.signum(elapsedCpuTime))).intern();
        terminalTag = decode("", "", TextUtils.getTrimmedLength("") + 1730479530, "",
                (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 34344)).intern();

        String primaryName = decode("", "", ViewConfiguration.getTapTimeout() >> 16, "",
                (char) (25146 - Gravity.getAbsoluteGravity(0, 0))).intern();
        // All four links use the default LinkScope, so they differ only by their names.
        primaryLink = new Identifier(LinkScope.getDefault(), primaryName);
        // Color.blue(0) is 0, so the card name's mask is 0.
        String cardName = decode("", "", android.os.Process.myPid() >> 22, "",
                (char) Color.blue(0)).intern();
        cardLink = new Identifier(LinkScope.getDefault(), cardName);
        // View.MeasureSpec.getSize(0) is 0, so kernelShift is -1466176138. complexToFloat(0) is
        // 0.0, so kernelMask is 0, and kernelTag gets the same shift because its complexSign is
        // also 0.
        int kernelShift = -1466176138 - View.MeasureSpec.getSize(0);
        float secondComplexValue = TypedValue.complexToFloat(0);
        char kernelMask = (char) (secondComplexValue > 0.0F ? 1 : secondComplexValue == 0.0F ? 0 : -1);
        String kernelName = decode("", "", kernelShift, "", kernelMask).intern();
        kernelLink = new Identifier(LinkScope.getDefault(), kernelName);
        int terminalShift = 1730479529 - TextUtils.indexOf("", '0', 0, 0);
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        String terminalName = decode("", "", terminalShift, "",
                (char) (Long.signum(actionKeyTimeout) + 34343)).intern();
        terminalLink = new Identifier(LinkScope.getDefault(), terminalName);
    }

    public Identifier getPrimaryLink() {
        return primaryLink;
    }

    public Identifier getKernelLink() {
        return kernelLink;
    }

    public Identifier getTerminalLink() {
        return terminalLink;
    }

    public Identifier getCardLink() {
        return cardLink;
    }

    // Runs a rolling state seeded from both seed strings, the shift and the mask, and XORs it over the encoded chars.
    private static String decode(String firstSeed, String secondSeed, int shift, String encoded, char mask) {
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        char[] secondChars = secondSeed != null ? secondSeed.toCharArray() : null;
        char[] firstChars = firstSeed != null ? firstSeed.toCharArray() : null;
        // The lock guards the static counter and key in SdkCounters, which every caller shares;
        // without it, two threads decoding at once would overwrite each other's position and key.
        synchronized (SdkCounters.lock) {
            // The seeds are cloned, so the rolling state never changes the caller's arrays. The
            // mask is folded into the first char of one copy, and the shift is added to the third
            // char of the other.
            char[] mixed = firstChars.clone();
            char[] carry = secondChars.clone();
            mixed[0] = (char) (mask ^ mixed[0]);
            carry[2] += (char) shift;
            int length = encodedChars.length;
            char[] decoded = new char[length];
            // The shared counter is reset before each run, because a previous call leaves it at
            // that call's length.
            SdkCounters.sdkCount = 0;
            while (SdkCounters.sdkCount < length) {
                // The two indices walk the four-slot state cyclically: step 0 uses 2 and 3, step 1
                // uses 3 and 0, step 2 uses 0 and 1.
                int previous = (SdkCounters.sdkCount + 2) % 4;
                int current = (SdkCounters.sdkCount + 3) % 4;
                // Each step takes a new key from the slot at step mod 4 and the previous carry,
                // stores the integer-division carry in the current slot, then replaces the current
                // mixed slot with the key.
                SdkCounters.key = (char) ((mixed[SdkCounters.sdkCount % 4] * 32718 + carry[previous]) % 65535);
                carry[current] = (char) ((mixed[current] * 32718 + carry[previous]) / 65535);
                mixed[current] = SdkCounters.key;
                // The new state char, the encoded char, STRING_KEY and both masks are combined
                // with XOR as a long; the cast to char keeps only the low 16 bits.
                decoded[SdkCounters.sdkCount] = (char) (mixed[current] ^ encodedChars[SdkCounters.sdkCount]
                        ^ STRING_KEY ^ extraMask ^ charMask);
                SdkCounters.sdkCount++;
            }
            return new String(decoded);
        }
    }
}

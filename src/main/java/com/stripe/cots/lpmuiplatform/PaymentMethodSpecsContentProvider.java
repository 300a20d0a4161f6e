/*
 * Supplies this content provider's delegate through a factory that builds a FileDelegate by
 * invoking, via reflection, a constructor taking the Context and a payment method specs Uri
 * derived from the package name. getDelegateFactory returns that factory only after two checks: a
 * parity test on the static opaqueState, and a comparison of a value mixed from
 * OpaqueSource.value() against one mixed from this instance's identity hash. Both the factory and
 * the getter write the static opaqueCounter, and failures inside the factory reach the caller
 * unwrapped through rethrow.
 */
package com.stripe.cots.lpmuiplatform;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.guard.check.OpaqueSource;
import com.s.hr.DelegateFactory;
import com.s.hr.DelegateProvider;
import com.s.hr.FileDelegate;
import com.guard.reflect.ReflectionLoader;
import com.stripe.core.lpmuiplatform.PaymentMethodSpecsConstantsKt;

import java.lang.reflect.Constructor;

public final class PaymentMethodSpecsContentProvider extends DelegateProvider {

    /**
     * opaqueState is private and never assigned in this class, so it stays 0 and the arithmetic on
     * it below gives fixed results.
     */
    private static int opaqueState;
    private static int opaqueCounter = 1;

    private final DelegateFactory delegateFactory = (context) -> {
        try {
            int i = 2 % 2;
            Uri ttpPaymentMethodSpecsUri = PaymentMethodSpecsConstantsKt.getTtpPaymentMethodSpecsUri(context.getPackageName());
            Object instance;
            try {
                // The order must match the parameter types Context then Uri passed to the loader.
                Object[] arguments = new Object[2];
                arguments[1] = ttpPaymentMethodSpecsUri;
                arguments[0] = context;
                // The delegate constructor is resolved reflectively and cached by the loader.
                Object cached = ReflectionLoader.lookup(1560646248);
                instance = ((Constructor) (cached == null
                        ? ReflectionLoader.load(58382 - View.combineMeasuredStates(0, 0),
                        (char) (android.os.Process.myPid() >> 22), TextUtils.getCapsMode("", 0, 0) + 43, 37665116,
                        false, null, new Class[]{Context.class, Uri.class}) : cached)).newInstance(arguments);
            } catch (Throwable e) {
                // Constructor.newInstance wraps exceptions thrown by the constructor in
                // InvocationTargetException, so the cause is thrown when present to surface the
                // real failure.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            FileDelegate delegate = (FileDelegate) instance;
            int state = PaymentMethodSpecsContentProvider.opaqueState;
            // With opaqueState 0 this gives 123, so opaqueCounter becomes 123 and parity is 1.
            int next = (state ^ 0x7b) + ((state & 0x7b) << 1);
            PaymentMethodSpecsContentProvider.opaqueCounter = next % 128;
            int parity = next % 2;
            return delegate;
        } catch (Throwable thrown) {
            // rethrow passes the throwable on unchanged, checked or not; the throw keyword only
            // tells the compiler this path ends.
            throw rethrow(thrown);
        }
    };

    @Override
    public boolean onCreate() {
        return super.onCreate();
    }
    @Override
    public DelegateFactory getDelegateFactory() {
        int i = 2 % 2;
        int state = opaqueState;
        int mask = state & 0x3b;
        // With opaqueState 0, next is 0x3b, that is 59, so parity is 1 and the division by zero
        // below is not reached; an even value would raise ArithmeticException.
        int next = ((state | 0x3b) & ~mask) - ~(mask << 1) - 1;
        opaqueCounter = next % 128;
        int parity = next % 2;
        DelegateFactory factory = delegateFactory;
        if (parity == 0) {
            int failure = 32 / 0;
        }
        // left is derived only from OpaqueSource.value(), while the right side of the comparison
        // below is derived only from System.identityHashCode(this); all steps wrap on int
        // overflow.
        int seed = OpaqueSource.value();
        int notSeed = ~seed;
        int xorHigh = 0xedcba182 & notSeed | ~notSeed & 0x12345e7d;
        int andHigh = notSeed & 0x12345e7d;
        int orHigh = ~(andHigh & xorHigh | xorHigh ^ andHigh);
        int scaledHigh = -(-((orHigh & 0xe1890080 | 0xe1890080 ^ orHigh) * 184));
        int sumHigh = ((0xe0433a9 | scaledHigh) << 1) - (scaledHigh ^ 0xe0433a9);
        int andLow = seed & 0x305249;
        int xorLow = (0x305249 | seed) & ~andLow;
        int scaledLow = -~((xorLow & andLow | xorLow ^ andLow) * -184);
        int notSeedAgain = ~seed;
        int andMid = 0xc72f34b & notSeedAgain;
        int xorMid = (notSeedAgain | 0xc72f34b) & ~andMid;
        int orMid = xorMid & andMid | xorMid ^ andMid;
        int left = ((sumHigh | scaledLow) << 1) - (scaledLow ^ sumHigh) - 1 + ((orMid | ~orMid) & ~orMid) * 184;
        int hash = System.identityHashCode(this);
        int notHash = ~hash;
        int xorHash = 0x29ec82f8 & notHash | hash & 0xd6137d07;
        int andHash = 0x29ec82f8 & hash;
        int orHash = ~(xorHash & andHash | xorHash ^ andHash);
        int xorFirst = 0x90031504 ^ orHash;
        int andFirst = orHash & 0x90031504;
        int scaledFirst = (andFirst & xorFirst | xorFirst ^ andFirst) * 345;
        int andOffset = 0xdb3c9038 & scaledFirst;
        int orOffset = scaledFirst ^ 0xdb3c9038 | andOffset;
        int sumFirst = (andOffset ^ orOffset) + ((orOffset & andOffset) << 1);
        int hashOnlyNot = (notHash | hash) & ~hash;
        int mixedHash = hashOnlyNot & 0x29ec82f8 | (~hashOnlyNot & 0x29ec82f8 | 0xd6137d07 & hashOnlyNot);
        int notMixed = (mixedHash | ~mixedHash) & ~mixedHash;
        int xorSecond = notMixed ^ 0x8288260;
        int andSecond = notMixed & 0x8288260;
        int scaledSecond = (andSecond & xorSecond | xorSecond ^ andSecond) * 345;
        int andSums = sumFirst & scaledSecond;
        int orSums = scaledSecond ^ sumFirst | andSums;
        int sumSecond = (andSums & orSums) + (orSums | andSums);
        int xorThird = 0x6ffceafb ^ hash;
        int andThird = hash & 0x6ffceafb;
        int scaledThird = -~-(-(~(andThird & xorThird | xorThird ^ andThird) * 345));
        // When left is greater, throw null raises a NullPointerException instead of returning the
        // factory.
        if (left > ((sumSecond | scaledThird) << 1) - (scaledThird ^ sumSecond) - 1) {
            throw null;
        }
        return factory;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

package com.s.eq;

import com.s.sdk.MobilePosConfigBuilder;
import com.s.sdk.SdkHolder;

public interface Configuration {

    static ConfigurationStep create() {
        try {
            SdkHolder holder = SdkHolder.INSTANCE;
            // A step is returned only when holder.sharedPayload is non-null.
            if (holder.sharedPayload != null) {
                return new MobilePosConfigBuilder(holder.sharedPayload);
            }
            // The exception is created reflectively; a failing constructor rethrows its cause
            Throwable error;
            // Otherwise create always ends by throwing a RuntimeException that carries the fixed
            // message.
            try {
                Object[] arguments = {"Failed to build TransactionParametersBuilder"};
                error = (Throwable) RuntimeException.class.getDeclaredConstructor(String.class).newInstance(arguments);
            } catch (Throwable reflectionError) {
                Throwable cause = reflectionError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw reflectionError;
            }
            throw error;
        }
        catch (Throwable e) {
            // sneakyThrow never returns; its return type only lets this line compile as a throw.
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The unchecked cast lets any Throwable, checked ones included, escape without a throws
        // clause.
        throw (T) t;
    }
}

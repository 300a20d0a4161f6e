package com.s.gq;

/**
 * A checked exception that wraps another throwable as its cause.
 */
public final class WrappedException extends Exception {

    /**
     * Creates new instance of {@link WrappedException}.
     *
     * @param cause - the wrapped exception.
     */
    public WrappedException(Throwable cause) {
        // Throwable derives the detail message from the cause's toString.
        super(cause);
    }

}

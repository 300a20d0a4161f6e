/*
 * Wraps a single status byte, with three shared instances for idle, active and busy.
 */
package com.lorlatec.model;

public final class Status {

    public static final Status IDLE = new Status(0x00);

    public static final Status ACTIVE = new Status(0x80);

    public static final Status BUSY = new Status(0x90);

    public final byte code;

    public Status(final int code) {
        this.code = (byte) code;
    }
}

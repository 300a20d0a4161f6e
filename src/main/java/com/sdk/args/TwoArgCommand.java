package com.sdk.args;

/**
 * A message payload of two byte arrays.
 */
public final class TwoArgCommand {
    public final byte[] first;
    public final byte[] second;

    public TwoArgCommand(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}

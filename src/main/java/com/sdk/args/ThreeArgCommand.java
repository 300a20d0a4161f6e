package com.sdk.args;

/**
 * A message payload of three byte arrays.
 */
public final class ThreeArgCommand {
    public final byte[] first;
    public final byte[] second;
    public final byte[] third;

    public ThreeArgCommand(byte[] first, byte[] second, byte[] third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

package com.sdk.args;

/**
 * A message payload of three byte arrays (the data to decrypt and its keys).
 */
public final class ThreeArgAltCommand {
    public final byte[] first;
    public final byte[] second;
    public final byte[] third;

    public ThreeArgAltCommand(byte[] first, byte[] second, byte[] third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

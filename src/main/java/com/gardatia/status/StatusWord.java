package com.gardatia.status;

/**
 * Status words SW1 SW2 that end a card response.
 */
public enum StatusWord {
    SUCCESS((byte) 0x90, (byte) 0x00);

    private final byte sw1;
    private final byte sw2;

    StatusWord(byte sw1, byte sw2) {
        this.sw1 = sw1;
        this.sw2 = sw2;
    }

    /** True when the response ends with this status word. */
    public boolean matches(byte[] response) {
        return response != null && response.length >= 2
                && response[response.length - 2] == sw1 && response[response.length - 1] == sw2;
    }
}

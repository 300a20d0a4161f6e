package com.s.eq;

import com.s.exception.CardException;

/** The contactless reader as the reader flows drive it (the host gives it). */
public interface Reader2 {

    /** The card's answer, as the reader reads it from the bytes; a reader error comes as CardException. */
    Object parseCardData(byte[] data) throws CardException;

    /** The outcome TLV data the reader kept, or null when it has none. */
    byte[] readOutcome();

    /** Lets the card go. */
    void release();
}

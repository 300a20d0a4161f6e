package com.s.ez;

/**
 * Gives the result of the card's authentication: the application cryptogram and the ICC dynamic
 * number it came with.
 */
public interface AuthResultProvider {
    Result getAuthResult();

    interface Result {
        byte[] getCryptogram();

        byte[] getDynamicNumber();
    }
}

package com.s.response;

/**
 * Pairs an integer response code with the raw payload bytes.
 */
public interface Response2 {

    /**
     * Gets response code
     * @return response code
     */
    int getCode();

    /**
     * Gets response payload
     * @return payload
     */
    byte[] getPayload();

}

package com.s.response;

/**
 * Supplies the Response2 stored for a given integer tag.
 */
public interface ResponseSource {

    /**
     * Gets response by tag
     * @param tag tag
     * @return Response interface
     */
    Response2 get(final int tag);

}

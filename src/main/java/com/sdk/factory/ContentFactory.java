/*
 * Declares how content bytes from a response become a typed payload T.
 */
package com.sdk.factory;

public interface ContentFactory<T> {
    T toContent(byte[] bytes);
}

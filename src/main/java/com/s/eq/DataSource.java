/*
 * Single-method source returning the bytes for a boxed Integer resource id.
 */
package com.s.eq;

public interface DataSource {

    byte[] readBytes(Integer resourceId);
}

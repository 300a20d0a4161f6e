/*
 * Read-only view of the tag, value and first fields of a parsed response.
 */
package com.s.oda;

public interface ResponseHeader {
    byte[] value();
    byte[] tag();
    byte[] first();
}

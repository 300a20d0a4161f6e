/*
 * Checks a parsed response header against three single-byte expectations: the tag must be 0x6a,
 * the value 0xbc, and the first field the byte given to the constructor.
 */
package com.s.verification;

import com.s.oda.ResponseHeader;

import java.util.Arrays;

public final class ResponseMatcher {

    private final byte[] expectedHead;
    private final byte[] expectedTag = new byte[] { (byte) 0x6a };
    private final byte[] expectedValue = new byte[] { (byte) 0xbc };

    public ResponseMatcher(byte response) {
        this.expectedHead = new byte[] { response };
    }

    /**
     * Checks the tag, then the value, then the first field, returning false at the first
     * difference. A field of a different length never matches, because `Arrays.equals` also
     * compares lengths.
     */
    public final boolean matches(ResponseHeader response) {
        byte[] tag = response.tag();
        boolean tagsEquals = Arrays.equals(tag, expectedTag);
        if (!tagsEquals) {
            return false;
        }

        byte[] value = response.value();
        boolean valuesEquals = Arrays.equals(value, expectedValue);
        if (!valuesEquals) {
            return false;
        }

        byte[] head = response.first();
        boolean headsEquals = Arrays.equals(head, expectedHead);
        if (!headsEquals) {
            return false;
        }

        return true;
    }

}

/*
 * Extends ByteChannel with listing its items and a flush operation.
 */
package com.sdk.channel;

import java.util.List;

public interface Channel extends ByteChannel {
    List<Object> items();
    void flush();
}

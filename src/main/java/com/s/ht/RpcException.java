/*
 * A checked exception for RPC failures, carrying a message and an optional cause.
 */
package com.s.ht;

public final class RpcException extends Exception {
    public RpcException(String message) {
        super(message);
    }

    public RpcException(String message, Throwable cause) {
        super(message, cause);
    }
}

package com.s.ht;

/**
 * Options of one RpcClient call.
 */
public final class RpcOptions {
}

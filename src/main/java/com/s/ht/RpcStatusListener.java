package com.s.ht;

/**
 * Told about the state of an RpcClient; set with RpcClient.setListener.
 */
public interface RpcStatusListener {
}

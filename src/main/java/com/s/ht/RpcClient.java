/*
 * Sends a named RPC with options and a serialized payload, returning the response or throwing
 * RpcException. A status listener can be set, optionally together with a Transport that executes
 * serialized requests.
 */
package com.s.ht;

import com.stripe.proto.net.rpc.base.RpcResponse;

public interface RpcClient {

    RpcResponse send(String method, RpcOptions options, byte[] payload)
            throws RpcException;

    void setListener(RpcStatusListener listener);

    void setListener(RpcStatusListener rpcStatusListener, Transport transport);

    interface Transport {
        RpcResponse execute(String method,
                            byte[] serializedRequest);

    }
}

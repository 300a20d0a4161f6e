package com.stripe.proto.net.rpc.base

/** An RPC request; RequestInfoMapper reads its fields only by hidden name, so none is declared here. */
class RpcRequest

/** The answer to an [RpcRequest]. */
class RpcResponse

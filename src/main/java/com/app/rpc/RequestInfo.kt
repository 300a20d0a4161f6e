package com.app.rpc

import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.common.VersionInfoPb

/** The caller's context of an RPC, handed through to its [RequestInfo]. */
class ClientContext

/**
 * What an RPC request says about itself and the device that sent it. The request's own field names
 * are hidden, so these follow their order: two numbers, two texts, device and version info.
 */
data class RequestInfo(
  val id: Long,
  val first: String?,
  val second: String?,
  val deviceInfo: DeviceInfo,
  val versionInfo: VersionInfoPb,
  val timestamp: Long,
  val clientContext: ClientContext,
)

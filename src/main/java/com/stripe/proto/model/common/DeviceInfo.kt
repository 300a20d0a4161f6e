package com.stripe.proto.model.common

/**
 * The device that sends an RPC. Its fields are read only by hidden name (RequestInfoMapper), so
 * none is declared here.
 */
class DeviceInfo

/** The SDK version that sends an RPC; its fields are read only by hidden name, like DeviceInfo's. */
class VersionInfoPb

package com.sdk.secure

import com.sdk.util.TlvUtils

/** Overwrites the bytes with zeros (TlvUtils.wipe). */
fun clearBytes(bytes: ByteArray) = TlvUtils.wipe(bytes)

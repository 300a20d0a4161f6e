package com.galvevik.tlv

import com.sdk.util.TlvUtils
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The data objects the bytes hold, in order (TlvUtils.parseTlvs). */
fun ByteArray.parseTlvs(): List<Tlv> = TlvUtils.parseTlvs(this)

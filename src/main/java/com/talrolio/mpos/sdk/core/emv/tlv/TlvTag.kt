package com.talrolio.mpos.sdk.core.emv.tlv

/** The EMV tags under the name some readers use. */
typealias TlvTag = EmvTag

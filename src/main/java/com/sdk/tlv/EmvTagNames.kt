package com.sdk.tlv

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag

/** The tag as hex text: EmvTag.tag() under the name the tag enum's callers here use. */
fun EmvTag.Connect(): String = tag()

package com.talrolio.mpos.sdk.cardreader.config

import com.s.model.ByteInfo
import com.s.model.ByteInfoContainer

/** Terminal capabilities (three bytes), as configured and written out as hex. */
class TerminalCapabilitiesQualifiers(byteList: List<ByteInfo> = emptyList()) : ByteInfoContainer(byteList, 3)

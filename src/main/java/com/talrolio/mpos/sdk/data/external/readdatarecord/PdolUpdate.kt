package com.talrolio.mpos.sdk.data.external.readdatarecord

/** New values for PDOL data objects, as the host gives them (a list of TLVs). */
class PdolUpdate(val data: ByteArray?)

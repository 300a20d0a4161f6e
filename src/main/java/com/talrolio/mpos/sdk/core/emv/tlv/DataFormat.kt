package com.talrolio.mpos.sdk.core.emv.tlv

/** The format of a data object's value: numeric (N), compressed numeric (CN), or not known. */
enum class DataFormat {
    N,
    CN,
    UNKNOWN
}

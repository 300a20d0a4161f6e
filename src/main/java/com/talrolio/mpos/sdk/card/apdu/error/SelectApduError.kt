package com.talrolio.mpos.sdk.card.apdu.error

/** A refused or missing answer to SELECT. */
class SelectApduError(response: ByteArray?) : ApduError(response)

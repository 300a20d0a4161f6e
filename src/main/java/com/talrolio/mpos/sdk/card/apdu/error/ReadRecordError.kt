package com.talrolio.mpos.sdk.card.apdu.error

/** A refused or missing answer to READ RECORD. */
class ReadRecordError(response: ByteArray?) : ApduError(response)

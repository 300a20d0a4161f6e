package com.talrolio.mpos.sdk.card.apdu.error

/** A refused or missing answer to GET PROCESSING OPTIONS. */
class GetProcessingOptionsError(response: ByteArray?) : ApduError(response)

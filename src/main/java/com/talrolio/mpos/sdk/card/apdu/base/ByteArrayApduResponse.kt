package com.talrolio.mpos.sdk.card.apdu.base

import com.talrolio.mpos.sdk.card.apdu.error.ApduError

class ByteArrayApduResponse(
    override var content: ByteArray?,
    override var error: ApduError?  = null
): ApduResponse<ByteArray, ApduError> {
    override fun isExecutionFailed() = ApduResponse.ApduResponseChecks.isExecutionFailed(this)

    /**
     * Success here only means that hasNoError finds no recorded error.
     */
    override fun isSuccessful() = ApduResponse.ApduResponseChecks.hasNoError(this)
}

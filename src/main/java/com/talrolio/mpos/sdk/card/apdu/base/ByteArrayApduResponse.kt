/*
 * Mutable APDU response holding raw bytes and an optional error, whose failure and success checks
 * are the shared helpers in ApduResponse.ApduResponseChecks.
 */
package com.talrolio.mpos.sdk.card.apdu.base

import com.talrolio.mpos.sdk.card.apdu.error.ApduError

class ByteArrayApduResponse(
    private var bytes: ByteArray?,
    private var apduError: ApduError?  = null
): ApduResponse<ByteArray, ApduError> {
    override fun getContent() = bytes

    override fun getError() = apduError

    override fun setContent(content: ByteArray?) { bytes = content }

    override fun setError(error: ApduError?) { apduError = error }

    /**
     * Both checks receive this object, so they see whatever setContent and setError last stored.
     */
    override fun isExecutionFailed() = ApduResponse.ApduResponseChecks.hasContentMissingError(this)

    override fun isSuccessful() = ApduResponse.ApduResponseChecks.hasNoError(this)
}

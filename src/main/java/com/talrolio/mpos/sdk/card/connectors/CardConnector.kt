package com.talrolio.mpos.sdk.card.connectors

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/**
 * The link to the card, which the host hands in: sends a command and gives back the card's
 * response (content = the response bytes), or null when nothing came back.
 */
interface CardConnector {
    fun execute(request: ApduRequest<*>): ApduResponse<*, out ApduError>?
}

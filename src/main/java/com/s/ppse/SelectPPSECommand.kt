/*
 * Defines the APDU command for selecting the PPSE: it passes its request, transceiver and response
 * handler to BaseApduCommand and answers with a SelectApduResponse built by the lazyNoSync
 * delegate.
 */
package com.s.ppse

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.BaseApduCommand
import com.s.data.ResponseHandler
import com.s.transport.CardTransceiver
import com.s.dx.lazyNoSync
import com.gardatia.select.SelectApduResponse

class SelectPPSECommand(
        status: ApduRequest<*>,
        apdu: CardTransceiver,
        getData: ResponseHandler
) : BaseApduCommand(status, apdu, getData) {

    override val response: SelectApduResponse by lazyNoSync {
        SelectApduResponse()
    }

}

/*
 * Defines the APDU command for selecting an application: it passes its request, transceiver and
 * response handler to BaseApduCommand and supplies a SelectApplicationResult as its response.
 */
package com.s.ah

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.BaseApduCommand
import com.s.data.ResponseHandler
import com.s.transport.CardTransceiver
import com.s.dx.lazyNoSync

 class SelectApplicationCommand(
        status: ApduRequest<*>,
        apdu: CardTransceiver,
        getData: ResponseHandler
 ) : BaseApduCommand(status, apdu, getData) {

    override val response : SelectApplicationResult by lazyNoSync {
        SelectApplicationResult()
    }
}

/*
 * Wraps an APDU request, card channel and context in a command whose response parser is a
 * ReadResponseParser, built on first use and then reused.
 */
package com.sdk.read

import com.talrolio.mpos.sdk.card.apdu.base.BaseApduCommand as ApduCommand
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.s.transport.CardTransceiver as CardChannel
import com.s.data.ResponseHandler as CommandContext
import com.sdk.util.LazyFactory

class ReadCommand(request: ApduRequest<*>, channel: CardChannel, context: CommandContext) :
    ApduCommand(request, channel, context) {

    /**
     * Nothing is built at construction; the first responseParser() call creates the parser and
     * later calls return it.
     */
    private val lazyResponseParser: Lazy<ReadResponseParser> = LazyFactory.create { ReadResponseParser() }

    override fun responseParser() = lazyResponseParser.value
}

package com.talrolio.mpos.sdk.card.apdu.base

import com.gardatia.check.SuccessStatusMatcher
import com.s.data.ResponseHandler
import com.s.transport.CardTransceiver
import com.sdk.factory.ResponseFactory
import com.talrolio.mpos.sdk.card.apdu.error.ApduError
import com.talrolio.mpos.sdk.card.connectors.CardConnector

/**
 * A card command with its own response type (SELECT of the PPSE or of an application, READ
 * RECORD): sent as AbstractApduCommand sends one, a '9000' answer is read by [responseParser] into
 * [response], any other into its error.
 */
abstract class BaseApduCommand(
    private val request: ApduRequest<*>,
    private val transceiver: CardTransceiver,
    private val handler: ResponseHandler
) : ApduCommand<ApduResponse<*, *>> {

    /** The response this command fills; by default one that holds what the parser gives. */
    open val response: ApduResponse<*, *> by lazy { ParsedResponse() }

    /** Reads the answer; by default the handler the command was made with. */
    open fun responseParser(): ResponseFactory<*, *> = handler

    override fun createResponse(): ApduResponse<*, *> = response

    /** Sends the command through its own transceiver. */
    fun execute(): ApduResponse<*, *> = execute(transceiver)

    @Suppress("UNCHECKED_CAST")
    override fun execute(cardConnector: CardConnector): ApduResponse<*, *> =
        object : AbstractApduCommand<Any?, ApduResponse<Any?, ApduError>, Any?, ApduError>(
            request as ApduRequest<Any?>, responseParser() as ResponseFactory<Any?, ApduError>, SuccessStatusMatcher()
        ) {
            override fun createResponse() = this@BaseApduCommand.response as ApduResponse<Any?, ApduError>
        }.execute(cardConnector)

    private class ParsedResponse : ApduResponse<Any?, ApduError> {
        private var content: Any? = null
        private var error: ApduError? = null

        override fun getContent() = content

        override fun getError() = error

        override fun setContent(content: Any?) { this.content = content }

        override fun setError(error: ApduError?) { this.error = error }

        override fun isExecutionFailed() = ApduResponse.ApduResponseChecks.hasContentMissingError(this)

        override fun isSuccessful() = ApduResponse.ApduResponseChecks.hasNoError(this)
    }
}

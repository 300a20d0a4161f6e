package com.s.bo

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.s.ee.SdkContext
import com.s.engine.TerminationState
import com.sdk.options.ProcessingOptionsResponse as CommunicationRequest
import com.s.dm.Job
import com.s.transaction.TransactionState
import java.util.concurrent.atomic.AtomicBoolean

internal class OnlineProcessing(
    private val stepContext: SdkContext<TransactionState>
) : CommunicationStep(stepContext) {

    private var timeout: Job<Unit>? = null
    /**
     * Shared by the timeout and the data callback. Once the timeout has set it, the callback skips
     * sending.
     */
    private val responded = AtomicBoolean(false)
    /**
     * Waits 30 seconds for extended logging data before finishing with a processing error.
     */
    private val timeoutMillis = 30000L

    /**
     * Request extended logging data when enabled, then send the request
     */
    override fun execute() {
        val extendedLogging = stepContext.processingData().extendedLoggingEnabled
        // Without extended logging, the request is sent at once with no appendix TLV.
        if (extendedLogging) {
            timeout = stepContext
                /**
                 * Start timeout concurrently with request
                 */
                .schedule(timeoutMillis) {
                    /**
                     * Set responded to true to prevent the request's callback from running
                     */
                    if (!responded.getAndSet(true)) {
                        stepContext.terminate(
                            TerminationState.FAILURE,
                            UiRequest.MessageIdentifier.PROCESSING_ERROR, false
                        )
                    }
                }
            val request = ExtendedLoggingDataRequest(stepContext.processingData())
            stepContext.dataProvider().fetchExtendedLoggingData(request) { response: ExtendedLoggingDataResponse ->
                // cancel timeout
                timeout?.cancel()
                // skip if the timeout operation already happened
                if (!responded.getAndSet(true)) {
                    // The extended logging data becomes the request TLV, appended after the
                    // command template.
                    sendRequest(response.extendedLoggingData)
                }
            }
            return
        }
        sendRequest()
    }

    override fun buildRequest(): CommunicationRequest {
        // The payload is the COMMAND_TEMPLATE TLV wrapping the processing bytes, followed by the
        // encoded request TLV or nothing.
        return context.requestFactory()
            .create(Tlv(EmvTag.COMMAND_TEMPLATE.tag(), processingBytes()).toByteArray() + tlvAppendix)
    }

    override fun requestType(): Int {
        // This type is saved in the RequestRecord when the request is stored.
        return 0
    }
}

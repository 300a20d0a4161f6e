package com.s.bo

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.s.ee.SdkContext
import com.sdk.options.ProcessingOptionsResponse as CommunicationRequest
import com.s.record.RequestRecord
import com.s.transaction.TransactionState

/**
 * Base class for communication steps
 *
 * @property [context] The current [TransactionState] context of the transaction
 */
abstract class CommunicationStep(protected val context: SdkContext<TransactionState>) {

    private var requestTlv: Tlv? = null

    fun start() {
        execute()
    }

    /**
     * Build [CommunicationRequest] and decide how to communicate with terminal.
     */
    protected fun sendRequest(tlv: Tlv? = null) {
        // Set before branching so tlvAppendix and the saved record both see this call's TLV. Every
        // call replaces it, including with null.
        this.requestTlv = tlv
        val data: ProcessingData = context.processingData()
        val tearingRecovery = data.tearingRecoveryEnabled
        if (tearingRecovery) {
            val resuming = data.resumingTornTransaction
            // With tearingRecovery and resuming both set, the stored request is replayed; nothing is
            // built or saved.
            if (resuming) {
                val store = context.requestStore()
                // send the stored request instead of building a new one
                runRequest {
                    val factory = context.requestFactory()
                    val code = store.requestCode()
                    val template = Tlv(EmvTag.COMMAND_TEMPLATE.tag(), store.template().toByteArray())
                        .toByteArray()
                    // A missing appendix adds no bytes, so the payload is the command template
                    // alone.
                    val appendix = store.appendixTlv()?.toByteArray() ?: ByteArray(0)
                    factory.createWithCode(code, template + appendix)
                }
                return
            }
            // store a copy of the request data
            val currentData = context.processingData()
            val store = context.requestStore()
            val builder = RequestRecord.Builder(currentData.tagStore, requestType())
            val entryPointModel = currentData.entryPoint.selectedApplication
            builder.entryPointId = entryPointModel?.applicationIdentifier
            // copyOf keeps the saved record independent of later changes to these arrays.
            builder.contentTlv.content = currentData.storedFeatureDescriptor()?.toByteArray()?.copyOf()
            builder.extraTlv.content = currentData.storedFeatureVersion()?.content?.copyOf()
            builder.requestTlv = requestTlv?.copy()
            store.save(builder.build())
        }
        // Reached when tearingRecovery is false, or after saving a record when resuming is false.
        runRequest { buildRequest() }
    }

    protected abstract fun execute()

    protected abstract fun requestType(): Int

    /**
     * Get [CommunicationRequest] to send to terminal
     */
    protected abstract fun buildRequest(): CommunicationRequest

    protected fun processingBytes(): ByteArray = context.processingData().tagStore.toByteArray()

    /**
     * Encoded request tlv, or an empty byte array when there is none.
     */
    protected val tlvAppendix: ByteArray
        get() = requestTlv?.toByteArray() ?: byteArrayOf()

    private fun runRequest(request: () -> CommunicationRequest) {
        this.context.communicate(
            request,
            { response: CommunicationRequest? ->
                this.context.processingData().gpoResponse =
                    if (response == null || response.isExecutionFailed) null else response
                this.context.processingData().readGpoResponse(this.context.processingData().gpoResponse)
                this.context.proceed()
            }, { _: Throwable ->
                this.context.fail()
            })
    }
}

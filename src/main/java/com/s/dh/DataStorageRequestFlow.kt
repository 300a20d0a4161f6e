/*
 * Sends a data storage request built from the processing data and races the handler's reply
 * against a 30-second timeout. The first to set responded wins. A timeout terminates with
 * END_APPLICATION and a processing error message. A reply stores the converted data storage when
 * it is valid and proceeds.
 */
package com.s.dh

import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
import com.s.ee.SdkContext
import com.galvevik.datastorage.DataStorageFlowData
import com.galvevik.scheduling.ScheduledTask
import java.util.concurrent.atomic.AtomicBoolean

class DataStorageRequestFlow : Flow {

    // Ensures only the first of timeout or response is handled.
    private val responded = AtomicBoolean(false)
    private val timeoutMillis = 30000L
    /**
     * Set on each execute; the response callback cancels it before claiming responded.
     */
    private var timeoutHandle: ScheduledTask<Unit>? = null

    override fun execute(context: SdkContext<DataStorageFlowData>) {
        timeoutHandle = context.scheduleTimeout(
                timeoutMillis,
                {
                    if (!responded.getAndSet(true)) {
                        context.terminate(OutcomeType.END_APPLICATION, UiRequest.MessageIdentifier.PROCESSING_ERROR, false)
                    }
                })

        val request = DataStorageRequest(context.processingData())
        context.dataStorageHandler().requestDataStorage(request) { response: DataStorageResponse ->
            timeoutHandle?.cancel()
            // getAndSet returns the previous value, so only a caller that sees false acts on it;
            // an invalid response still proceeds, just without setting dataStorage.
            responded.getAndSet(true).let {
                if (it.not()) {
                    if (response.isValid) {
                        context.processingData().dataStorage = response.toDataStorage()
                    }
                    context.proceed()
                }
            }
        }
    }
}

/*
 * Reads the card's data storage directory and continues the flow only when the directory content
 * is a key held in commitControlSettingsStore, first recording the cached data for that key. A
 * failed command, a missing tag and an unknown key all go to handleFailure.
 */
package com.s.dh

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.galvevik.command.CommandResponse
import com.s.ee.SdkContext
import com.galvevik.datastorage.DataStorageFlowData
import com.galvevik.datastorage.DataStorageRecord
import com.galvevik.store.ContentStore
import com.galvevik.tlv.parseTlvs

class DataStorageDirectoryFlow(
        private val commitControlSettingsStore: ContentStore<ByteArray>
) : Flow {

    override fun execute(context: SdkContext<DataStorageFlowData>) {
        context.runCommand({ context.cardReader().readDataStorageDirectory() },
                { response: CommandResponse ->
                    if (response.isSuccessful()) {
                        val data: ByteArray = response.body().data
                        // Only the first TLV with the directory tag counts, and later duplicates
                        // are ignored; a body without that tag gives null here.
                        val dataStorageDirectory: Tlv? = data.parseTlvs().firstOrNull { EmvTag.DATA_STORAGE_DIRECTORY.tagValue() == it.tag }
                        val certificateAdi = dataStorageDirectory?.content
                        if (certificateAdi != null && commitControlSettingsStore.contains(certificateAdi)) {
                            val processingData = context.processingData()
                            val storedData = processingData.dataStorageCache.read(certificateAdi)
                            // The record pairs the directory content with its cached data and the
                            // current dataStorageParameters, and proceed runs only after it is
                            // set.
                            processingData.storedDataStorage = DataStorageRecord(certificateAdi, storedData, processingData.dataStorageParameters)
                            context.proceed()
                        } else {
                            handleFailure(context)
                        }
                    } else {
                        handleFailure(context)
                    }
                })

    }

}

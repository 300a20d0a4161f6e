/*
 * Sends the card's write data storage commands once all templates have arrived and the card's
 * feature version and descriptor match the stored ones. The step marks data storage as requested
 * and checks the template count against templateCount. It then compares stored and card feature
 * data and runs the raw commands on an async task, incrementing the state counter after each
 * command. When any check fails, or there are no raw commands, it finishes at once without
 * writing.
 */
package com.sdk.datastorage

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag as TlvTag
import com.sdk.errors.CommandExecutionException
import com.sdk.card.CardFeatureDescriptor
import com.s.ee.DataSink
import com.s.ee.SdkContext
import com.s.model.ByteInfo as StatusByte
import com.s.dx.toUnsignedInt

internal class WriteDataStorageStep : DataSink<Any> {

    override fun process(context: SdkContext<Any>) {
        if (context.processingData().dataStorage.isSupported) {
            context.processingData().run {
                // Set whenever storage is supported, even if no write follows; lazyCardData passes
                // this flag to CardAuthContext.
                dataStorageRequested = true
                val storage = dataStorage
                // For example, templateCount 3 with only two template TLVs gives false, and the
                // step goes straight to finish.
                val allTemplatesReceived = storage.tlvs
                        .count { it.tag == TlvTag.WRITE_DATA_STORAGE_TEMPLATE.tag() } == storage.templateCount
                if (allTemplatesReceived) {
                    val storedVersion = storedFeatureVersion()
                    val storedDescriptor = storedFeatureDescriptor()
                    if (storedDescriptor != null && storedVersion != null) {
                        val version = storedFeatureVersion()
                        val descriptor = storedFeatureDescriptor()
                        val cardTlvs = dataStorage.tlvs
                        val cardDescriptor = cardTlvs.firstOrNull { it.tag == TlvTag.CARD_FEATURE_DESCRIPTOR.tag() }
                                ?.content?.let { CardFeatureDescriptor(it) }
                        val cardVersion = cardTlvs.firstOrNull { it.tag == TlvTag.CARD_FEATURE_VERSION_NUMBER.tag() }
                        // the card's feature version and descriptor must match the stored ones
                        val isSameCardFeatures = version?.content?.let { storedContent ->
                            storedContent.contentEquals(cardVersion?.content ?: ByteArray(0)) &&
                                    descriptor?.toByteArray() != null && cardDescriptor != null &&
                                    descriptor.toByteArray().contentEquals(cardDescriptor.toByteArray())
                        } ?: false

                        if (isSameCardFeatures) {
                            val state = dataStorageState()
                            // Cleared before writing so that it becomes true only in the
                            // completion callback below.
                            state.markWritten(false)
                            state.counter.isSet(StatusByte.Bit.EIGHTH)
                            val rawCommands = context.processingData().dataStorage.rawCommands
                            if (rawCommands.isNotEmpty()) {
                                /*process raw write data storage commands*/
                                context.runAsync({
                                    rawCommands.forEach { tlv ->
                                        val reader = context.cardReader()
                                        if (!reader.WriteDataStorage(tlv.content.orEmpty()).isSuccessful) {
                                            // Throwing stops the forEach, so the remaining
                                            // commands are not sent.
                                            throw CommandExecutionException("IO execution failed of the WriteDataStorage Command for:$tlv")
                                        }
                                        val writeState = context.processingData().dataStorageState()
                                        // The counter is masked with counterMask before adding one
                                        // and read as unsigned to avoid a negative byte; with a
                                        // mask of 0x0F, a counter of 0x0F becomes 0x10.
                                        writeState.counter = StatusByte(((writeState.counter.toByte().toUnsignedInt()
                                                and writeState.counterMask) + 1).toByte())
                                    }
                                }, {
                                    // The second callback marks the storage written and finishes;
                                    // the third finishes without marking, leaving written false.
                                    context.processingData().dataStorageState().markWritten(true)
                                    context.finish()
                                }, { context.finish() })
                                // Returning here leaves finishing to the async callbacks instead
                                // of calling finish twice.
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached when storage is unsupported, templates are incomplete, stored or card feature
        // data are missing or differ, or there are no raw commands.
        context.finish()
    }
}

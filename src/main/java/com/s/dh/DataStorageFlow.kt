/*
 * Reads the configured data storage containers from the card on an async task and adds each
 * container's content to the processing data. When no containers are configured, the flow proceeds
 * at once. Otherwise only containers whose id is among the supported container ids are read, by
 * record number. A failed read throws DataStorageException, and runAsync then goes on to proceed
 * on success or to handleFailure on error.
 */
package com.s.dh

import android.os.Process
import com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.ContainerContent
import com.galvevik.bytes.toHex
import com.galvevik.bytes.toIntValue
import com.s.ee.SdkContext
import com.galvevik.datastorage.DataStorageFlowData
import com.sdk.readdata.SupportedContainerIds
import com.galvevik.datastorage.Tag
import com.galvevik.errors.DataStorageException
import java.util.Arrays

class DataStorageFlow : Flow {

    override fun execute(context: SdkContext<DataStorageFlowData>) {
        val containers: List<Tag> = context.processingData().dataStorageSettings().containers()
        val commitControlSettings: SupportedContainerIds? = context.data.supportedContainerIds
        if (containers.isEmpty()) {
            context.proceed()
            return
        }
        val shortFileIdentifier: Int = context.processingData().cardSettings().shortFileIdentifier
        // The lambda reads the containers and supported ids again when it runs, so it uses the
        // processing data as it stands at that moment.
        val processContainers: () -> Unit = {
            val containers: List<Tag> = context.processingData().dataStorageSettings().containers()
            for (container in containers) {
                val commitControlSettings: SupportedContainerIds? = context.data.supportedContainerIds
                val idBytes = container.containerId()
                // Ids are compared by content with Arrays.equals; null supported ids become an
                // empty list, so no container matches.
                val containerInCcs = commitControlSettings?.containerIds.orEmpty().any { Arrays.equals(idBytes, it.bytes) }
                if (containerInCcs) {
                    val containerId = container.recordNumber().toIntValue()
                    // This is READ RECORD P2, with the SFI in the top five bits and low bits 100
                    // to address a record by number; for example, SFI 3 gives 24 + 4 = 28.
                    val containerShortFileIdentifier = (shortFileIdentifier shl 3) + 4
                    val response = context.cardReader().readRecord(containerId, containerShortFileIdentifier)
                    if (!response.isSuccessful()) {
                        throw DataStorageException("Failed to retrieve Data container ContainerId:${container.containerId().toHex()} SFI: $shortFileIdentifier")
                    }
                    context.processingData().addContainerContent(ContainerContent(
                            container.containerId(),
                            response.content!!))
                }
            }
        }

        context.runAsync(processContainers,
                { _ -> context.proceed() },
                { _ -> handleFailure(context) })
    }

    companion object {

        var threadId: Int = 0
        var buildCounter: Int = 0
        private val counterLimit: Int = 9274716
        private var cachedThread: Thread? = null

        // Refreshes the cached thread id once every counterLimit calls, or when the calling thread
        // changes.
        @Synchronized
        fun cachedThreadId(): Int {
            // The first call refreshes because buildCounter starts at 0; later refreshes come at
            // multiples of counterLimit, or when the calling thread differs by identity.
            if (buildCounter % counterLimit == 0 || cachedThread !== Thread.currentThread()) {
                threadId = Process.myTid()
                cachedThread = Thread.currentThread()
            }
            buildCounter++
            return threadId
        }
    }
}

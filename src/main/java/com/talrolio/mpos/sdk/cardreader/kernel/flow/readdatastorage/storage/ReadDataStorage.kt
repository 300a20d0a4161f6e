package com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage

/** The data containers read from the card for data storage. */
interface ReadDataStorage {
    fun addContent(content: ContainerContent)

    fun copyContents(): List<ContainerContent>
}

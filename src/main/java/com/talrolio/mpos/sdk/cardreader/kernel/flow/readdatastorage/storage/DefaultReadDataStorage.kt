/*
 * Collects the contents read from containers in the order they arrive and serializes them as one
 * byte array. Callers append entries with addContent, and copyContents returns a snapshot list.
 * toByteArray joins only each entry's content bytes and leaves out the container ids.
 */
package com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage

import com.s.dx.lazyNoSync
import com.sdk.buffer.ByteArrayBuilder
import com.sdk.bytes.ByteConvertible

/**
 * Storage for the contents read from multiple containers
 */
class DefaultReadDataStorage : ReadDataStorage, ByteConvertible {

    private val build: ByteArrayBuilder by lazyNoSync { ByteArrayBuilder() }
    private val contents: MutableList<ContainerContent> = mutableListOf()

    override fun addContent(content: ContainerContent) {
        contents.add(content)
    }

    override fun copyContents(): List<ContainerContent> = ArrayList(contents)

    override fun toByteArray(): ByteArray {
        val builder = ByteArrayBuilder()
        for (content in contents) {
            builder.append(content.content)
        }
        return builder.toByteArray()
    }
}

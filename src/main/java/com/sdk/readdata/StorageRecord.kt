package com.sdk.readdata

import com.sdk.codec.ByteProcessor
import com.sdk.memory.SensitiveData
import com.sdk.secure.clearBytes
import com.sdk.util.lazyValue

class StorageRecord(
    val bytes: ByteArray,
    val key: ByteArray,
    private val processor: ByteProcessor
) : SensitiveData {

    /**
     * The first 8 bytes form the header; the rest splits into 10-byte entries.
     */
    private val headerSize: Int = 8

    private val chunkSize: Int = 10

    /**
     * Returns a copy, so callers that change or wipe it leave bytes intact.
     */
    fun cloneBytes(): ByteArray {
        return bytes.copyOf(bytes.size)
    }

    override fun toByteArray(): ByteArray {
        return cloneBytes()
    }

    /** The record's bytes, as the PDOL update reads them. */
    fun getData(): ByteArray = bytes

    private val headerLazy: Lazy<ByteArray> = lazyValue {
        // Empty input gives an empty header without calling the processor.
        if (bytes.isNotEmpty()) {
            processor.process(
                bytes,
                0,
                headerSize
            )
        } else {
            ByteArray(0)
        }
    }
    val header: ByteArray
        get() = headerLazy.value

    // Splits the processed data after the header into entries of chunkSize bytes
    private val blocksLazy: Lazy<List<StorageEntry>> = lazyValue {
        val result: MutableList<StorageEntry> = mutableListOf()
        if (bytes.isNotEmpty()) {
            val data = processor.process(
                bytes,
                headerSize,
                bytes.size
            )
            // Entry starts are 0, 10, 20…; for example, 30 bytes of data give three entries
            // starting at 0, 10 and 20.
            val progression = data.indices step chunkSize
            var i: Int = progression.first
            val last: Int = progression.last
            val step: Int = progression.step
            if (i <= last) {
                while (true) {
                    result.add(StorageEntry(data.copyOfRange(i, i + chunkSize)))
                    // Stops after adding the entry that starts at the last index.
                    if (i == last) break
                    i += step
                }
            }
        }
        result
    }
    val blocks: List<StorageEntry>
        get() = blocksLazy.value

    private val idsLazy: Lazy<List<ByteArray>> = lazyValue {
        blocks.map { it.header }
    }
    val ids: List<ByteArray>
        get() = idsLazy.value

    /**
     * ids holds the same arrays as each entry's header, so they are wiped twice.
     */
    override fun clear() {
        clearBytes(bytes)
        clearBytes(key)
        clearBytes(header)
        blocks.forEach { it.clear() }
        ids.forEach { clearBytes(it) }
    }
}

package com.galvevik.datastorage

/** A data container the terminal reads: its id and the record that holds it. */
class Tag(private val containerId: ByteArray, private val recordNumber: ByteArray) {
    fun containerId(): ByteArray = containerId

    fun recordNumber(): ByteArray = recordNumber
}

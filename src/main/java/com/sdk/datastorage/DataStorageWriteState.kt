package com.sdk.datastorage

import com.s.model.ByteInfo

/**
 * Writing the data storage to the card in one transaction (ProcessingData.dataStorageState()):
 * whether every write went through, and the write counter, kept within [counterMask].
 */
class DataStorageWriteState {
    var written = false
        private set
    var counter = ByteInfo()
    /** The counter bits that count writes (all eight). */
    val counterMask = 0xFF

    fun markWritten(written: Boolean) {
        this.written = written
    }
}

/** The bytes, or none. */
internal fun ByteArray?.orEmpty(): ByteArray = this ?: ByteArray(0)

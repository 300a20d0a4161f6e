package com.galvevik.datastorage

/** The data storage kept for a card: its certificate ADI, the stored data and the parameters. */
data class DataStorageRecord(
    val certificateAdi: ByteArray,
    val storedData: ByteArray?,
    val dataStorageParameters: DataStorageParameters?
)

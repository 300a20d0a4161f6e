package com.galvevik.datastorage

/** The data containers that data storage reads. */
class DataStorageSettings(private val containers: List<Tag>) {
    fun containers(): List<Tag> = containers
}

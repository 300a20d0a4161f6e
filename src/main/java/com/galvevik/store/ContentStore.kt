package com.galvevik.store

/** Contents kept by key; keys are compared by their bytes. */
class ContentStore<T> {
    private val entries = mutableMapOf<List<Byte>, T>()

    fun contains(key: ByteArray): Boolean = entries.containsKey(key.toList())

    fun read(key: ByteArray): T? = entries[key.toList()]
}

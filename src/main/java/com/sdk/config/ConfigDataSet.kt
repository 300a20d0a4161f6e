package com.sdk.config

import com.s.dx.toHexString

/**
 * A set of named entries, each with an optional payload: the data set kept for data storage
 * tearing recovery. Built from a data object list (tag and length of each object, one after
 * another: each tag becomes an entry named by its hex, with no payload yet) or copied from another
 * set (payloads copied, not shared).
 */
class ConfigDataSet private constructor(val entries: List<Entry>) {

    class Key(val name: String, val length: Int)

    class Entry(val key: Key, var payload: ByteArray?)

    constructor(dol: ByteArray?) : this(parse(dol))

    constructor(other: ConfigDataSet) : this(other.entries.map { Entry(it.key, it.payload?.copyOf()) })

    /** The entries of a data object list with the values filled in for them (copied). */
    constructor(list: com.gardatia.dol.DataObjectList) : this(mutableListOf<Entry>().also { entries ->
        list.forEachEntry { entries.add(Entry(Key(it.element.tag, it.element.length), it.content?.copyOf())) }
    })

    fun forEachEntry(action: (Entry) -> Unit) = entries.forEach(action)

    fun findByName(name: String): Entry? = entries.firstOrNull { it.key.name == name }

    /** Wipes and drops every payload; the entries stay. */
    fun clear() = entries.forEach { entry ->
        entry.payload?.fill(0)
        entry.payload = null
    }

    override fun toString(): String =
        entries.joinToString(prefix = "[", postfix = "]") { "${it.key.name}=${it.payload?.toHexString()}" }

    private companion object {
        fun parse(dol: ByteArray?): List<Entry> {
            val entries = mutableListOf<Entry>()
            var i = 0
            while (dol != null && i < dol.size) {
                val start = i
                if (dol[i++].toInt() and 0x1F == 0x1F) {
                    while (i < dol.size && dol[i++].toInt() and 0x80 != 0) {
                    }
                }
                if (i >= dol.size) break
                val tag = dol.copyOfRange(start, i).toHexString()
                entries.add(Entry(Key(tag, dol[i++].toInt() and 0xFF), null))
            }
            return entries
        }
    }
}

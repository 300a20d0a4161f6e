/*
 * Defines the supported language codes, each storing its two-letter code as a char array that is
 * length-checked when the entry is built, with a map keyed by that code for lookup. The companion
 * also caches the OS thread id of the calling thread, with its lock held during each read.
 */
package ca.dalrerix.agnos.impl.ola.types

import ca.dalrerix.agnos.impl.ola.utils.raw_types_interfaces.AsChars

enum class OlaLanguage : AsChars {
    EN("en")   // ISO 639-1
    ,FR("fr")  // ISO 639-1
    ;

    constructor(s: String) {
        // The check runs on a string made from the array before assignment; any code not exactly 2
        // chars long throws IllegalArgumentException while the enum initializes.
        asChars = s.toCharArray().apply { enforce_iso_361_1(String(this)) }
    }

    private val asChars: CharArray

    override fun toString(): String {
        return String(asChars)
    }

    /**
     * Returns a copy, so callers cannot change the stored code.
     */
    override fun asChars() = asChars.copyOf()

    @Throws(IllegalArgumentException::class)
    private fun enforce_iso_361_1(s: String?) {
        require(s != null && s.length == 2) { "Requires a 2 char ISO 639-1" }
    }

    companion object {
        /**
         * Returns null for an unknown or differently cased code, e.g. "de" or "EN".
         */
        fun FromString(s: String) = values.get(s)

        private val values = HashMap<String, OlaLanguage>()

        init {
            OlaLanguage.values().forEach { values.put(it.toString(), it) }
        }

        @JvmField
        var cachedThreadId = 0

        @JvmField
        var threadIdCalls = 0

        private var cachedThread: Thread? = null

        // Re-reads the thread id once every 5713552 calls, or when the calling thread changes,
        // otherwise returns the cached one
        @JvmStatic
        @Synchronized
        fun threadId(): Int {
            val calls = threadIdCalls
            val remainder = calls % 5713552
            threadIdCalls = calls + 1
            if (remainder != 0 && cachedThread === Thread.currentThread()) {
                return cachedThreadId
            }
            cachedThread = Thread.currentThread()
            cachedThreadId = android.os.Process.myTid()
            return cachedThreadId
        }
    }
}

/*
 * Wraps single values in mutable holders whose set goes through _SingleObjectHolder's _set; the
 * Boolean and Int holders turn a stored null into false or 0 on get. The generic holder's
 * companion caches the JVM's total memory between periodic re-reads.
 */
package ca.dalrerix.agnos.sdk.ola.utils

class Holders {

    class RawBoolHolder(value: Boolean) : _SingleObjectHolder<Boolean>(value) {
        override fun get(): Boolean {
            val bool = super.get()
            return bool ?: false
        }

        fun set(value: Boolean) {
            _set(value)
        }
    }

    class RawIntHolder(value: Int) : _SingleObjectHolder<Int>(value) {
        override fun get(): Int {
            val int = super.get()
            return int ?: 0
        }

        fun set(value: Int) {
            _set(value)
        }
    }

    class SingleObjectHolder<T : Any?>(value: T? = null) : _SingleObjectHolder<T>(value) {
        override fun get(): T? {
            return super.get()
        }

        fun set(value: T?) {
            _set(value)
        }

        companion object {
            @JvmField
            var totalMemoryCalls = 0

            @JvmField
            var cachedTotalMemory = 0

            // Re-reads the total memory once every 7366282 calls, otherwise returns the cached value
            @JvmStatic
            fun totalMemory(): Int {
                val calls = totalMemoryCalls
                val remainder = calls % 7366282
                totalMemoryCalls = calls + 1
                // Call 0 has remainder 0, so the first call reads the runtime value instead of
                // returning the initial 0.
                if (remainder != 0) {
                    return cachedTotalMemory
                }
                // Clamps the long byte count before toInt so it cannot wrap; e.g. 3 GiB comes back
                // as 2147483647.
                cachedTotalMemory = Runtime.getRuntime().totalMemory().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                return cachedTotalMemory
            }
        }
    }
}

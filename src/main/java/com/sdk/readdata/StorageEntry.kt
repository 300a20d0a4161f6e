package com.sdk.readdata

import com.s.ds.Clearable
import com.sdk.secure.clearBytes
import com.sdk.util.lazyValue

/**
 * Layout: bytes 0–3 header, 4 tag, 5 flag, 6–7 value, and 8 onwards trailer (bytes 8–9 in a
 * 10-byte entry).
 */
class StorageEntry(
    private val raw: ByteArray
) : Clearable {

    private val headerEnd: Int = 4

    private val flagIndex: Int = 5

    private val headerLazy: Lazy<ByteArray> = lazyValue {
        raw.copyOfRange(0, headerEnd)
    }
    val header: ByteArray
        get() = headerLazy.value

    private val tagValue: Lazy<Byte> = lazyValue {
        raw[headerEnd]
    }
    val flagLazy: Lazy<Byte> = lazyValue {
        raw[flagIndex]
    }

    private val valueStart: Int = 6

    private val valueEnd: Int = 8

    private val valueLazy: Lazy<ByteArray> = lazyValue {
        raw.copyOfRange(
            valueStart,
            valueEnd
        )
    }
    val value: ByteArray
        get() = valueLazy.value

    private val trailerLazy: Lazy<ByteArray> = lazyValue {
        raw.copyOfRange(
            valueEnd,
            raw.size
        )
    }
    val trailer: ByteArray
        get() = trailerLazy.value

    val tag: Byte
        get() = tagValue.value

    companion object {

        private var counter: Int = 0

        private var uid: Int = 0

        /**
         * The uid is fetched on the first call and on every 7395634th call after it; otherwise the
         * cached value is returned.
         */
        fun currentUid(): Int {
            if (counter++ % 7395634 == 0) {
                uid = android.os.Process.myUid()
            }
            return uid
        }

    }

    /**
     * Wipes raw and every derived copy.
     */
    override fun clear() {
        clearBytes(raw)
        clearBytes(header)
        clearBytes(value)
        clearBytes(trailer)
    }
}

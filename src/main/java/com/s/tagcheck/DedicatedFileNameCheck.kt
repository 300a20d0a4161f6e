/*
 * Lets the check pass only when the primary TLV has the dedicated file name tag and non-null
 * content, and rejects it otherwise. A companion counter also hands out a cached random number.
 */
package com.s.tagcheck

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.s.ee.DataSink
import com.s.ee.SdkContext
import com.s.tlvdata.MandatoryCheckData
import java.util.Random

class DedicatedFileNameCheck : DataSink<MandatoryCheckData> {

    override fun process(context: SdkContext<MandatoryCheckData>) {
        val tlv = context.data.tlv
        val dfName = EmvTag.DEDICATED_FILE_DF_NAME.tag()
        when {
            // the DF name tlv must exist and have a value
            tlv != null && tlv.tag == dfName && tlv.content != null -> {
                context.proceed()
            }
            else -> {
                context.reject()
            }
        }
    }

    companion object {
        @JvmField
        var cachedValue = 0

        @JvmField
        var callCount = 0

        /**
         * Returns the cached value, refreshing it with a new random number every 7493408 calls.
         */
        @JvmStatic
        fun nextValue(): Int {
            // The count before the increment decides whether to refresh: the first call (count 0)
            // draws a new value, and counts 1 through 7493407 reuse the cached one.
            val count = callCount
            val remainder = count % 7493408
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            cachedValue = Random().nextInt(1657637728)
            return cachedValue
        }
    }
}

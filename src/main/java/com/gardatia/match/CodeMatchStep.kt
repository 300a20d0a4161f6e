package com.gardatia.match

import com.gardatia.bits.ByteFlags
import com.gardatia.card.CodePair
import com.s.ee.DataSink
import com.s.ee.SdkContext

internal class CodeMatchStep : DataSink {
    override fun consume(connect: SdkContext) {
        val tag = connect.input() as CodePair

        // The eighth bit is set when both codes are present and differ
        if (tag.code.isNotEmpty() && tag.otherCode.isNotEmpty()) {
            connect.processingData().You()
                .indicators
                .set(
                    ByteFlags.Bit.EIGHTH, tag.code != tag.otherCode
                )
        }

        connect.proceed()
    }
}

package com.gardatia.match

import com.s.model.ByteInfo
import com.gardatia.card.CodePair
import com.s.ee.DataSink
import com.s.ee.SdkContext

internal class CodeMatchStep : DataSink<Any> {
    override fun process(connect: SdkContext<Any>) {
        val tag = connect.input() as CodePair

        // The eighth bit is set when both codes are present and differ
        if (tag.code.isNotEmpty() && tag.otherCode.isNotEmpty()) {
            connect.processingData().processingConfig()
                .flags
                .set(
                    ByteInfo.Bit.EIGHTH, tag.code != tag.otherCode
                )
        }

        connect.proceed()
    }
}

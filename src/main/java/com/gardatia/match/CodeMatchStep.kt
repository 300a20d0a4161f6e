/*
 * Compares two codes from the step input and writes the comparison into the eighth flag bit,
 * leaving the flag alone when either code is empty, then calls proceed.
 */
package com.gardatia.match

import com.s.model.ByteInfo
import com.gardatia.card.CodePair
import com.s.ee.DataSink
import com.s.ee.SdkContext

internal class CodeMatchStep : DataSink<Any> {
    override fun process(context: SdkContext<Any>) {
        // Input that is not a CodePair throws here.
        val codes = context.input() as CodePair

        // The eighth bit is set when both codes are present and differ
        if (codes.code.isNotEmpty() && codes.otherCode.isNotEmpty()) {
            context.processingData().processingConfig()
                .flags
                .set(
                    ByteInfo.Bit.EIGHTH, codes.code != codes.otherCode
                )
        }

        context.proceed()
    }
}

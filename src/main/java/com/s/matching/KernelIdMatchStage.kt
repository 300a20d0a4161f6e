package com.s.matching

import com.s.p.Stage
import com.s.chain.StageChain
import com.core.option.PaymentOption

class KernelIdMatchStage : Stage<PaymentOption> {
    override fun handle(chain: StageChain, data: PaymentOption) {

        // A label of "00" passes whatever kernel ID the configuration holds.
        if (data.label == "00" || data.configuration.kernelId == data.label) {

            arrayOf(data.label)

            chain.proceed(data)
        } else {

            arrayOf(data.label,
                    data.configuration.kernelId)

            // Any other mismatched label resets the chain.
            chain.reset()
        }
    }
}

package com.s.matching

import com.s.p.Stage
import com.s.chain.StageChain
import com.core.option.PaymentOption

class AidMatchStage : Stage<PaymentOption> {

    override fun handle(chain: StageChain, data: PaymentOption) {

        val terminalClass = data.getAid()
        val cardClass = data.configuration.applicationIdentifier

        // Exact match, or a prefix match when partial matching is enabled
        if (!(terminalClass == cardClass ||
                        terminalClass.startsWith(cardClass) &&
                        data.isPartialMatchingEnabled())) {

            arrayOf(terminalClass, cardClass)

            // A mismatch resets the chain instead of proceeding.
            chain.reset()
            return
        }

        arrayOf(terminalClass, cardClass)

        chain.proceed(data)
    }
}

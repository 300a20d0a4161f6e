/*
 * Passes a payment option down the chain only when its AID matches the configured
 * applicationIdentifier; otherwise it resets the chain and stops.
 */
package com.s.matching

import com.s.p.Stage
import com.s.p.Chain
import com.core.option.PaymentOption

internal class AidMatchStage : Stage<PaymentOption> {

    override fun handle(chain: Chain<in PaymentOption>, data: PaymentOption) {

        val terminalClass = data.getAid()
        val cardClass = data.configuration!!.applicationIdentifier!!

        // Exact match, or a prefix match when partial matching is enabled
        if (!(terminalClass == cardClass ||
                        terminalClass.startsWith(cardClass) &&
                        data.isExtendedSelectionSupported)) {

            chain.reset()
            return
        }

        chain.proceed(data)
    }
}

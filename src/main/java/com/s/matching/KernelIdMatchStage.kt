/*
 * Lets a payment option proceed when its label is "00" or equals the configured kernelId, and
 * resets the chain otherwise.
 */
package com.s.matching

import com.s.p.Stage
import com.s.p.Chain
import com.core.option.PaymentOption

internal class KernelIdMatchStage : Stage<PaymentOption> {
    override fun handle(chain: Chain<in PaymentOption>, data: PaymentOption) {

        if (data.label == "00" || data.configuration!!.kernelId == data.label) {

            chain.proceed(data)
        } else {

            chain.reset()
        }
    }
}

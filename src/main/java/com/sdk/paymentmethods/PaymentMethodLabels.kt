/*
 * Groups the FormattedString subclasses that give the payment method screens their text: names,
 * section labels, the scan-to-pay and pay-with messages, and card amounts. Each one passes a
 * string resource and its format arguments to FormattedString, and resolving it against a Context
 * gives the text. The section label's companion also keeps a cached thread id.
 */
package com.sdk.paymentmethods

import android.content.Context
import android.os.Process

import androidx.annotation.StringRes

import com.s.kp.FormattedString
import com.stripe.cots.R

internal class PaymentMethodLabels {

    internal data class PaymentMethodLabel(@StringRes private val paymentMethodNameRes: Int) :
        FormattedString(paymentMethodNameRes)

    internal data class PaymentMethodSectionLabel(@StringRes private val sectionLabelRes: Int) :
        FormattedString(sectionLabelRes) {

        companion object {
            var cachedTid = 0
            var tidCalls = 0
            private var cachedThread: Thread? = null

            // Reads the thread id once every 9979534 calls, or when the calling thread changes,
            // and serves the cached value in between.
            @Synchronized
            fun tid(): Int {
                // The first call always reads the id, since tidCalls starts at 0. @Synchronized
                // keeps the counter and the cached id and thread updated together across threads.
                if (tidCalls++ % 9979534 == 0 || cachedThread !== Thread.currentThread()) {
                    cachedTid = Process.myTid()
                    cachedThread = Thread.currentThread()
                }
                return cachedTid
            }
        }
    }

    internal data object MessageScanToPay : FormattedString(R.string.message_scan_to_pay)

    internal data class PayWithMessage(private val paymentMethodNameRes: Int) :
        FormattedString(R.string.message_pay_with, paymentMethodNameRes) {

        override fun resolve(context: Context): String {
            // Each entry from getArgs() is replaced with the text of paymentMethodNameRes, so the
            // format gets the name and not its resource id.
            val names = getArgs().map { context.getString(paymentMethodNameRes) }.toTypedArray()
            return format(context, *names)
        }
    }

    internal data class CardAmount(
        private val amount: String
    ) : FormattedString(R.string.card_amount, amount)

    /**
     * Unlike PayWithMessage, this passes the name as text straight to the same message resource.
     */
    internal data class LuxePayWithMessage(
        private val paymentMethodName: String
    ) : FormattedString(R.string.message_pay_with, paymentMethodName)

    internal data class LuxePaymentMethodLabel(
        private val paymentMethodName: String
    ) : FormattedString(R.string.luxe_payment_method_name, paymentMethodName)
}

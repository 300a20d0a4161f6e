package com.stripe.paymentcollection.log

import com.stripe.logwriter.AndroidLog
import com.stripe.logwriter.LogWriter

/** Logs a message with its named values, as "message key=value, ...", under [tag]. */
class PaymentCollectionLogger(private val tag: String, private val writer: LogWriter = AndroidLog) {
    fun w(message: String, vararg values: Pair<String, Any?>) = writer.w(tag, format(message, values))

    fun i(message: String, vararg values: Pair<String, Any?>) = writer.i(tag, format(message, values))

    fun d(message: String, vararg values: Pair<String, Any?>) = writer.d(tag, format(message, values))

    private fun format(message: String, values: Array<out Pair<String, Any?>>) =
        if (values.isEmpty()) message else values.joinToString(", ", "$message ") { (k, v) -> "$k=$v" }
}

/** Makes the loggers of the collection states. */
class PaymentCollectionLoggerFactory(private val writer: LogWriter = AndroidLog) {
    fun create(tag: String) = PaymentCollectionLogger(tag, writer)
}

package com.stripe.logging.terminal.log

import com.stripe.paymentcollection.log.PaymentCollectionLoggerFactory
import kotlin.reflect.KClass

/** Makes the logger of a class, tagged with its simple name (the collection loggers' factory). */
class LoggerFactory(private val factory: PaymentCollectionLoggerFactory = PaymentCollectionLoggerFactory()) {
    fun create(type: KClass<*>) = factory.create(type.simpleName ?: "")
}

package com.stripe.paymentcollection.metrics

import com.stripe.paymentcollection.PaymentCollectionData

/** The metrics loggers of a payment collection. */
class EventLoggers(val stageEventLogger: StageEventLogger)

/** Hears how collection stages end. */
interface StageEventLogger {
    fun onCancel(data: PaymentCollectionData)
}

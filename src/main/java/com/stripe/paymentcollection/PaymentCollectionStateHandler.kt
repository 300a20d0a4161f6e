package com.stripe.paymentcollection

import com.stripe.paymentcollection.log.PaymentCollectionLogger
import com.stripe.paymentcollection.metrics.StageEventLogger

/**
 * The behaviour of one [state] of a payment collection. The state machine that holds the handler
 * calls onEnter when it enters the state and onPaymentCollectionDataUpdate when the data changes
 * while it is there.
 */
abstract class PaymentCollectionStateHandler(
    val state: PaymentCollectionState,
    protected val timer: PaymentCollectionStateTimer,
    private val logger: PaymentCollectionLogger,
) {
    private lateinit var machine: BbposPaymentCollectionStateMachine
    protected lateinit var stageEventLogger: StageEventLogger
        private set

    internal fun attach(machine: BbposPaymentCollectionStateMachine, stageEventLogger: StageEventLogger) {
        this.machine = machine
        this.stageEventLogger = stageEventLogger
    }

    open fun onEnter(current: PaymentCollectionData?, from: PaymentCollectionState) {
        logger.d("Entered $state", "from" to from)
    }

    open fun onPaymentCollectionDataUpdate(data: PaymentCollectionData, old: PaymentCollectionData?) {}

    protected fun transitionTo(next: PaymentCollectionState, reason: String = "") {
        machine.transitionTo(next, reason)
    }

    /** Stores the data without calling onPaymentCollectionDataUpdate. */
    protected fun updateDataWithoutCallback(data: PaymentCollectionData) {
        machine.setData(data)
    }

    protected fun yieldEvent(event: PaymentCollectionEvent) {
        machine.yieldEvent(event)
    }

    /** A transaction that already has its result goes to FINISHED; returns whether it did. */
    protected fun checkForPrematureTransactionCompletionAndTransitionIfNeeded(data: PaymentCollectionData): Boolean {
        val result = data.result ?: return false
        logger.i("Transaction completed during $state", "result" to result)
        transitionTo(PaymentCollectionState.FINISHED, "Transaction completed.")
        return true
    }
}

package com.stripe.paymentcollection

import com.stripe.giftcards.GiftCardOperationStateMachine
import com.stripe.paymentcollection.log.PaymentCollectionLoggerFactory
import com.stripe.paymentcollection.manualentry.ManualEntryStateMachine
import com.stripe.paymentcollection.metrics.EventLoggers
import com.stripe.transaction.fleet.FleetProductMappingRepository

/** The states of one payment collection at a time, and the data they share. */
interface PaymentCollectionStateMachine {
    val state: PaymentCollectionState
    val data: PaymentCollectionData?

    fun transitionTo(state: PaymentCollectionState, reason: String)

    /** Stores new data and tells the current state's handler. */
    fun updateData(data: PaymentCollectionData)
}

/** Timing of the collection states. */
class PaymentCollectionStateTimer

/** The reader-wide switches that collection states read. */
interface PaymentCollectionFeatureFlagRepository {
    fun fleetPurchaseRestrictionsEnabled(): Boolean
}

/** Hears the state changes and events of a payment collection. */
interface PaymentCollectionEventDelegate {
    fun onStateChanged(from: PaymentCollectionState, to: PaymentCollectionState, reason: String)

    fun onEvent(event: PaymentCollectionEvent)
}

/** The language the collection screens use. */
interface PaymentCollectionLocaleManager

/** The payment collection of a BBPOS hardware reader, with a handler for each fleet state. */
class BbposPaymentCollectionStateMachine(
    private val eventDelegate: PaymentCollectionEventDelegate,
    eventLoggers: EventLoggers,
    timer: PaymentCollectionStateTimer,
    paymentCollectionFeatureFlagRepository: PaymentCollectionFeatureFlagRepository,
    private val manualEntryStateMachine: ManualEntryStateMachine,
    private val giftCardOperationStateMachine: GiftCardOperationStateMachine,
    loggerFactory: PaymentCollectionLoggerFactory,
    private val paymentCollectionLocaleManager: PaymentCollectionLocaleManager,
    fleetProductMappingRepository: FleetProductMappingRepository?,
) : PaymentCollectionStateMachine {
    private val handlers: Map<PaymentCollectionState, PaymentCollectionStateHandler> = listOf(
        FleetPromptingHandler(timer, loggerFactory.create("FleetPromptingHandler"), paymentCollectionFeatureFlagRepository),
        FleetPurchaseRestrictionCheckHandler(
            timer, loggerFactory.create("FleetPurchaseRestrictionCheckHandler"), fleetProductMappingRepository,
        ),
    ).onEach { it.attach(this, eventLoggers.stageEventLogger) }.associateBy { it.state }

    override var state = PaymentCollectionState.IDLE
        private set
    override var data: PaymentCollectionData? = null
        private set

    override fun transitionTo(state: PaymentCollectionState, reason: String) {
        val from = this.state
        this.state = state
        eventDelegate.onStateChanged(from, state, reason)
        handlers[state]?.onEnter(data, from)
    }

    override fun updateData(data: PaymentCollectionData) {
        val old = this.data
        this.data = data
        handlers[state]?.onPaymentCollectionDataUpdate(data, old)
    }

    internal fun setData(data: PaymentCollectionData) {
        this.data = data
    }

    internal fun yieldEvent(event: PaymentCollectionEvent) {
        eventDelegate.onEvent(event)
    }
}

package com.stripe.paymentcollection

import com.stripe.giftcards.GiftCardOperationStateMachine
import com.stripe.hardware.emv.CancellationPhase
import com.stripe.hardware.emv.FleetPromptType
import com.stripe.logwriter.LogWriter
import com.stripe.paymentcollection.dagger.BbposPaymentStateMachineModule
import com.stripe.paymentcollection.fleet.CollectedFleetPromptData
import com.stripe.paymentcollection.fleet.FleetPromptValue
import com.stripe.paymentcollection.fleet.FleetPromptingStatus
import com.stripe.paymentcollection.log.PaymentCollectionLoggerFactory
import com.stripe.paymentcollection.manualentry.ManualEntryStateMachine
import com.stripe.paymentcollection.metrics.EventLoggers
import com.stripe.paymentcollection.metrics.StageEventLogger
import com.stripe.transaction.fleet.FleetLineItem
import com.stripe.transaction.fleet.FleetProductMappingRepository
import java.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Test

class FleetPaymentCollectionTest {
    private val states = mutableListOf<PaymentCollectionState>()
    private val events = mutableListOf<PaymentCollectionEvent>()
    private val cancelled = mutableListOf<PaymentCollectionData>()

    private val quietLog = object : LogWriter {
        override fun e(tag: String, message: String) {}
        override fun e(tag: String, message: String?, throwable: Throwable?) {}
        override fun w(tag: String, message: String) {}
        override fun w(tag: String, message: String?, throwable: Throwable?) {}
        override fun w(tag: String, throwable: Throwable) {}
        override fun i(tag: String, message: String) {}
        override fun d(tag: String, message: String) {}
        override fun v(tag: String, message: String) {}
    }

    private fun machine(restrictionsEnabled: Boolean, mapping: FleetProductMappingRepository?) =
        BbposPaymentStateMachineModule().providePaymentCollectionStateMachine(
            object : PaymentCollectionEventDelegate {
                override fun onStateChanged(from: PaymentCollectionState, to: PaymentCollectionState, reason: String) {
                    states += to
                }

                override fun onEvent(event: PaymentCollectionEvent) {
                    events += event
                }
            },
            EventLoggers(object : StageEventLogger {
                override fun onCancel(data: PaymentCollectionData) {
                    cancelled += data
                }
            }),
            PaymentCollectionStateTimer(),
            object : PaymentCollectionFeatureFlagRepository {
                override fun fleetPurchaseRestrictionsEnabled() = restrictionsEnabled
            },
            ManualEntryStateMachine(),
            GiftCardOperationStateMachine(),
            PaymentCollectionLoggerFactory(quietLog),
            object : PaymentCollectionLocaleManager {},
            Optional.ofNullable(mapping),
        )

    private val snacksRestricted = object : FleetProductMappingRepository {
        override fun restrictionBitFor(productType: String) = mapOf("snacks" to 0, "diesel" to 1)[productType]
    }

    @Test
    fun promptsDriverThenStopsOnRestrictedItems() {
        // Mastercard AID; DF30 asks for a driver ID and a vehicle ID the card holds (DF41 "VH123");
        // DF32 restricts category 0.
        val cardData = "4F07A0000000041010" + "DF3006260000170040" + "DF41055648313233" + "DF320180"
        val diesel = FleetLineItem("diesel")
        val snacks = FleetLineItem("snacks")
        val machine = machine(restrictionsEnabled = true, mapping = snacksRestricted)
        machine.updateData(PaymentCollectionData(onlineAuthorizationData = cardData, fleetLineItems = listOf(diesel, snacks)))
        machine.transitionTo(PaymentCollectionState.FLEET_PROMPTING, "Card read.")

        val asked = (events.single() as PresentFleetPromptingEvent).prompts.map { it.type }
        assertEquals(listOf(FleetPromptType.DRIVER_ID), asked)
        val pending = machine.data!!.fleetPromptingStatus as FleetPromptingStatus.Pending
        assertEquals(listOf(FleetPromptValue(FleetPromptType.VEHICLE_ID, "VH123")), pending.collectedFleetPromptData.promptValues)

        val answers = pending.collectedFleetPromptData.promptValues + FleetPromptValue(FleetPromptType.DRIVER_ID, "D42")
        machine.updateData(machine.data!!.copy(fleetPromptingStatus = FleetPromptingStatus.Completed(CollectedFleetPromptData(answers))))

        // Only the driver's answer is appended; the card's own DF41 is not repeated.
        assertEquals(cardData + "DF4303443432", machine.data!!.onlineAuthorizationData)
        assertEquals(listOf(snacks), machine.data!!.restrictedFleetLineItems)
        assertEquals(
            listOf(FleetPurchaseRestrictionViolatedEvent(listOf(snacks)), StopReaderEvent(CancellationPhase.AUTH)),
            events.drop(1),
        )
        assertEquals(1, cancelled.size)
        assertEquals(
            listOf(
                PaymentCollectionState.FLEET_PROMPTING,
                PaymentCollectionState.FLEET_PURCHASE_RESTRICTION_CHECK,
                PaymentCollectionState.FINISHED,
            ),
            states,
        )
    }

    @Test
    fun goesStraightToAuthorizationWithoutPromptsOrChecks() {
        // No DF30: a card that is no fleet card.
        val plain = machine(restrictionsEnabled = true, mapping = snacksRestricted)
        plain.updateData(PaymentCollectionData(onlineAuthorizationData = "4F07A0000000031010"))
        plain.transitionTo(PaymentCollectionState.FLEET_PROMPTING, "Card read.")
        assertEquals(PaymentCollectionState.ONLINE_AUTHORIZATION, plain.state)

        // Prompts all answered by the card, restrictions present but no mapping bound.
        val unmapped = machine(restrictionsEnabled = true, mapping = null)
        unmapped.updateData(
            PaymentCollectionData(
                onlineAuthorizationData = "DF3003170040" + "DF41055648313233" + "DF320180",
                fleetLineItems = listOf(FleetLineItem("snacks")),
            ),
        )
        unmapped.transitionTo(PaymentCollectionState.FLEET_PROMPTING, "Card read.")
        assertEquals(PaymentCollectionState.ONLINE_AUTHORIZATION, unmapped.state)
        assertEquals(emptyList<FleetLineItem>(), unmapped.data!!.restrictedFleetLineItems)
        assertEquals(emptyList<PaymentCollectionEvent>(), events)
    }
}

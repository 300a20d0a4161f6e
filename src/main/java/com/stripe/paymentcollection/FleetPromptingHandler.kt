/*
 * Runs the fleet-prompting state. On entry it parses the online authorization TLV data and builds
 * a prompt requirement from the DF30 entry and the card brand. It then splits the requested
 * prompts into those the card already supplies and those the driver must answer. If nothing needs
 * asking, it stores a Completed status and transitions at once; otherwise it stores a Pending
 * status and routes through onPaymentCollectionDataUpdate, which presents the prompts. When a
 * later update carries Completed, answers not already in the TLV are appended as hex to
 * onlineAuthorizationData. Each transition here takes its target from nextStateAfterPrompting.
 */
package com.stripe.paymentcollection

import com.stripe.hardware.emv.FleetPromptRequirement
import com.stripe.hardware.emv.TlvMap
import com.stripe.hardware.emv.getCardBrandForApplication
import com.stripe.paymentcollection.fleet.FleetPromptingStatus
import com.stripe.paymentcollection.fleet.resolveCollectedFleetPromptData
import com.stripe.paymentcollection.fleet.toFleetPromptTlvHex
import com.stripe.paymentcollection.log.PaymentCollectionLogger

/**
 * Evaluates fleet (DF30) prompt requirements and collects user responses via the UI.
 *
 * Transitions to FLEET_PURCHASE_RESTRICTION_CHECK or ONLINE_AUTHORIZATION on:
 * - All prompt responses collected
 * - No DF30 data present (non-fleet card)
 */
internal class FleetPromptingHandler(
    timer: PaymentCollectionStateTimer,
    private val logger: PaymentCollectionLogger,
    private val featureFlagRepository: PaymentCollectionFeatureFlagRepository
) : PaymentCollectionStateHandler(
    PaymentCollectionState.FLEET_PROMPTING,
    timer,
    logger
) {
    override fun onEnter(
        current: PaymentCollectionData?,
        from: PaymentCollectionState
    ) {
        super.onEnter(current, from)

        // With no data there is nothing to evaluate, so the handler returns without transitioning
        // and stays in this state.
        current ?: return

        val tlvMap = current.onlineAuthorizationData?.let {
            TlvMap.toTlvMap(it)
        }
        val df30 = tlvMap?.get("DF30")
        val applicationId = tlvMap?.getApplicationId()
        // The brand is looked up only when the TLV yields an application ID; otherwise
        // FleetPromptRequirement.from receives a null brand.
        val cardBrand = if (tlvMap != null && applicationId != null) {
            getCardBrandForApplication(applicationId)
        } else {
            null
        }

        val requirement = df30?.let {
            FleetPromptRequirement.from(it, cardBrand)
        }

        // Unrecognized mandatory prompts are only logged; processing continues with the parsed
        // requirement.
        if (requirement != null && requirement.unrecognizedMandatoryPromptCount > 0) {
            logger.w(
                "Fleet card requires prompts the reader doesn't recognize",
                "unrecognizedMandatoryPromptCount" to requirement.unrecognizedMandatoryPromptCount
            )
        }

        // The requirement is null whenever onlineAuthorizationData or its DF30 entry is missing,
        // because from is only called on a present DF30 value.
        if (requirement == null) {
            logger.w("Entered FLEET_PROMPTING with no DF30 data, skipping prompts")
            transitionTo(
                nextStateAfterPrompting(current),
                "No fleet prompts."
            )
            return
        }

        if (!requirement.hasAnyRequirement) {
            logger.i("DF30 has no prompts the reader can collect, skipping prompts")
            transitionTo(
                nextStateAfterPrompting(current),
                "No fleet prompts."
            )
            return
        }

        val requestedPrompts = requirement.prompts
        // Prompts whose value is not already present in the card's TLV data must be asked in the UI.
        val promptsToAskInUi = requestedPrompts.filter {
            val tag = it.type.tag
            // A prompt type with no tag can never be matched in the TLV, so it is always asked.
            // For example, with prompts A, whose tag is in the TLV, and B, whose tag is null, only
            // B is asked and skippedCardProvided is [A].
            tag == null || tlvMap?.contains(tag) != true
        }
        val skippedCardProvided = requestedPrompts.map { it.type } - promptsToAskInUi.map { it.type }.toSet()

        val cardProvidedPrompts = requestedPrompts.filter { it !in promptsToAskInUi }

        // Resolves the card-provided prompts against the raw authorization data with an empty map
        // of UI answers, so at this point the collected data reflects card-supplied values only.
        val collectedFleetPromptData = resolveCollectedFleetPromptData(
            cardProvidedPrompts,
            emptyMap(),
            current.onlineAuthorizationData
        )

        logger.i(
            "Fleet prompting required",
            "prompts" to promptsToAskInUi.map { it.type },
            "skippedCardProvided" to skippedCardProvided,
            "df30" to df30
        )

        // All requested prompts can be satisfied from the card, so skip the driver UI.
        if (promptsToAskInUi.isEmpty()) {
            // The Completed status is stored without the update callback, and the transition
            // follows directly instead of going through the Completed branch below.
            updateDataWithoutCallback(
                current.copy(
                    fleetPromptingStatus = FleetPromptingStatus.Completed(collectedFleetPromptData)
                )
            )
            transitionTo(
                nextStateAfterPrompting(current),
                "All fleet data provided by card, no prompts needed."
            )
            return
        }

        val data = current.copy(
            fleetPromptingStatus = FleetPromptingStatus.Pending(
                promptsToAskInUi,
                collectedFleetPromptData
            )
        )

        updateDataWithoutCallback(data)
        // The store above skips the callback, so the handler invokes it itself with current as the
        // old data; the status changes from the old value to Pending, so the prompt event is
        // emitted.
        onPaymentCollectionDataUpdate(data, current)
    }

    override fun onPaymentCollectionDataUpdate(
        data: PaymentCollectionData,
        old: PaymentCollectionData?
    ) {
        super.onPaymentCollectionDataUpdate(data, old)

        // If the transaction already ended early, that handling takes over and none of the
        // prompting logic runs.
        if (checkForPrematureTransactionCompletionAndTransitionIfNeeded(data)) {
            return
        }

        when (val fleetPromptingStatus = data.fleetPromptingStatus) {
            is FleetPromptingStatus.NotRequired -> {
                transitionTo(
                    nextStateAfterPrompting(data),
                    "No fleet prompts."
                )
            }

            is FleetPromptingStatus.Pending -> {
                // The UI is presented only when the status differs from the previous one, so
                // repeated updates carrying an equal Pending status do not present the prompts
                // again.
                if (data.fleetPromptingStatus != old?.fleetPromptingStatus) {
                    yieldEvent(PresentFleetPromptingEvent(fleetPromptingStatus.prompts))
                }
            }

            is FleetPromptingStatus.Completed -> {
                val collectedFleetPromptData = fleetPromptingStatus.collectedFleetPromptData

                logger.i(
                    "Fleet prompting completed",
                    "responseTypes" to collectedFleetPromptData.promptValues.map { it.type }
                )

                val existingTlvMap = data.onlineAuthorizationData?.let {
                    TlvMap.toTlvMap(it)
                }
                // Only tagged answers whose tag is not already in the TLV are encoded, so values
                // the card supplied are not added twice. For example, if answers for tags X and Y
                // were collected and X is already present, only Y is encoded.
                val fleetTlvEntries = collectedFleetPromptData.promptValues.filter { promptValue ->
                    val tag = promptValue.type.tag
                    tag != null && existingTlvMap?.contains(tag) != true
                }.associate { it.type to it.value }
                // An empty encoding becomes null, so nothing is appended when there are no new
                // entries.
                val fleetPromptTlvHex = fleetTlvEntries.toFleetPromptTlvHex().takeIf { it.isNotEmpty() }

                if (data.onlineAuthorizationData != null && fleetPromptTlvHex != null) {
                    // The new entries are appended by concatenating hex strings onto the existing
                    // authorization data.
                    updateDataWithoutCallback(
                        data.copy(
                            onlineAuthorizationData = data.onlineAuthorizationData + fleetPromptTlvHex
                        )
                    )
                } else if (data.onlineAuthorizationData == null && fleetPromptTlvHex != null) {
                    // Without authorization data the answers have nowhere to go; this is logged,
                    // and the transition below still happens.
                    logger.w("Fleet TLV dropped: onlineAuthorizationData is null at completion")
                }

                transitionTo(
                    nextStateAfterPrompting(data),
                    "Fleet prompts collected."
                )
            }
        }
    }

    /**
     * The restriction check is chosen only when the feature flag is on and the data has fleet
     * purchase restrictions; because of &&, the data is not inspected when the flag is off.
     */
    private fun nextStateAfterPrompting(data: PaymentCollectionData): PaymentCollectionState {
        val needsRestrictionCheck =
            featureFlagRepository.fleetPurchaseRestrictionsEnabled() &&
                hasFleetPurchaseRestrictions(data)

        return if (needsRestrictionCheck) {
            PaymentCollectionState.FLEET_PURCHASE_RESTRICTION_CHECK
        } else {
            PaymentCollectionState.ONLINE_AUTHORIZATION
        }
    }
}

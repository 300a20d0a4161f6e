package com.stripe.paymentcollection.fleet

import com.stripe.hardware.emv.FleetPrompt
import com.stripe.hardware.emv.FleetPromptType
import com.stripe.hardware.emv.TlvMap

/** Where fleet prompting stands. */
sealed class FleetPromptingStatus {
    data object NotRequired : FleetPromptingStatus()

    /** [prompts] still wait for the driver; [collectedFleetPromptData] holds what is known already. */
    data class Pending(
        val prompts: List<FleetPrompt>,
        val collectedFleetPromptData: CollectedFleetPromptData,
    ) : FleetPromptingStatus()

    data class Completed(val collectedFleetPromptData: CollectedFleetPromptData) : FleetPromptingStatus()
}

/** The answer to one fleet prompt. */
data class FleetPromptValue(val type: FleetPromptType, val value: String)

data class CollectedFleetPromptData(val promptValues: List<FleetPromptValue>)

/**
 * The values of [prompts], in their order: the driver's response where there is one, else the
 * card's own value, read as text from the prompt's tag in [onlineAuthorizationData]. A prompt with
 * neither is left out.
 */
fun resolveCollectedFleetPromptData(
    prompts: List<FleetPrompt>,
    responses: Map<FleetPromptType, String>,
    onlineAuthorizationData: String?,
): CollectedFleetPromptData {
    val tlvMap = onlineAuthorizationData?.let { TlvMap.toTlvMap(it) }
    return CollectedFleetPromptData(
        prompts.mapNotNull { prompt ->
            val value = responses[prompt.type]
                ?: prompt.type.tag?.let { tlvMap?.get(it) }?.let { hex ->
                    String(ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() })
                }
            value?.let { FleetPromptValue(prompt.type, it) }
        },
    )
}

package com.stripe.stripeterminal.external.models

/** Greek AADE fiscal data sent with a card-present payment. */
data class AadeData(
    val mark: String,
    val markData: String,
    val providerId: String,
    val mode: Mode,
    val unboundPos: UnboundPosReason? = null,
) : java.io.Serializable {
    enum class Mode { Standard, Autonomous }

    /** Why the POS is not bound to a cash system. */
    enum class UnboundPosReason { InterconnectionLoss, ReplacementCashSystem, Lock }
}

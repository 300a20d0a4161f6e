package com.talrolio.mpos.sdk.cardreader

import com.talrolio.mpos.sdk.card.connectors.CardConnector
import com.talrolio.mpos.sdk.card.connectors.ConnectorHub
import com.talrolio.mpos.sdk.card.connectors.ConnectorType
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelIdentifier
import com.sdk.card.Card
import com.sdk.card.DefaultCard
import com.sdk.entrypoint.DefaultEntryPoint
import com.sdk.entrypoint.EntryPoint
import com.sdk.kernel.Kernel
import com.sdk.unpredictable.UnpredictableNumberGenerator

data class MPosReaderInitializer private constructor(
    override val entryPoint: EntryPoint,
    override val card: Card,
    override val kernels: Map<KernelIdentifier, Kernel>,
    override val connectorHub: ConnectorHub,
    override val connectors: Map<ConnectorType, CardConnector>,
    override val unpredictableNumberGenerator: UnpredictableNumberGenerator,
) : ReaderInitializer {
    /**
     * The entry point, card and connector hub are always new default instances. Only the kernels,
     * connectors and unpredictable number generator come from the caller.
     */
    constructor(
        kernel: Map<KernelIdentifier, Kernel>,
        connecor: Map<ConnectorType, CardConnector>,
        unpredictableNumberGenerator: UnpredictableNumberGenerator
    ) : this(
        entryPoint = DefaultEntryPoint(),
        card = DefaultCard(),
        kernels = kernel,
        connectorHub = ConnectorHub(),
        connectors = connecor,
        unpredictableNumberGenerator = unpredictableNumberGenerator,
    )
}

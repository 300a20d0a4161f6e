/*
 * Bundles the parts a card reader needs, namely an entry point, card, kernels keyed by
 * combination, connector hub, connectors keyed by type and an unpredictable number generator, and
 * exposes them through ReaderInitializer. The primary constructor is private, so outside callers
 * build instances through the secondary one.
 */
package com.talrolio.mpos.sdk.cardreader

import com.talrolio.mpos.sdk.card.connectors.CardConnector
import com.talrolio.mpos.sdk.card.connectors.ConnectorHub
import com.talrolio.mpos.sdk.card.connectors.ConnectorType
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Combination
import com.gardatia.entrypoint.DefaultEntryPoint
import com.gardatia.entrypoint.EntryPoint
import com.gardatia.kernel.Kernel
import com.s.ev.RandomGenerator

data class MPosReaderInitializer private constructor(
    override val entryPoint: EntryPoint,
    override val card: Card,
    override val kernels: Map<Combination, Kernel>,
    override val connectorHub: ConnectorHub,
    override val connectors: Map<ConnectorType, CardConnector>,
    override val unpredictableNumberGenerator: RandomGenerator,
) : ReaderInitializer {
    /**
     * Each call creates a new DefaultEntryPoint, Card and ConnectorHub, so instances built here
     * share none of them, while the maps and generator passed in are stored as given.
     */
    constructor(
        kernel: Map<Combination, Kernel>,
        connecor: Map<ConnectorType, CardConnector>,
        unpredictableNumberGenerator: RandomGenerator
    ) : this(
        entryPoint = DefaultEntryPoint(),
        card = Card(),
        kernels = kernel,
        connectorHub = ConnectorHub(),
        connectors = connecor,
        unpredictableNumberGenerator = unpredictableNumberGenerator,
    )
}

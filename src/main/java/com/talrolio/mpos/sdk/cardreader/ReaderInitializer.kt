package com.talrolio.mpos.sdk.cardreader

import com.gardatia.entrypoint.EntryPoint
import com.gardatia.kernel.Kernel
import com.s.ev.RandomGenerator
import com.talrolio.mpos.sdk.card.connectors.CardConnector
import com.talrolio.mpos.sdk.card.connectors.ConnectorHub
import com.talrolio.mpos.sdk.card.connectors.ConnectorType
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Combination

/** The parts a card reader runs with: entry point, kernels by combination, card links, randomness. */
interface ReaderInitializer {
    val entryPoint: EntryPoint
    val card: Card
    val kernels: Map<Combination, Kernel>
    val connectorHub: ConnectorHub
    val connectors: Map<ConnectorType, CardConnector>
    val unpredictableNumberGenerator: RandomGenerator
}

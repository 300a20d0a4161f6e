package com.talrolio.mpos.sdk.card.connectors

/** The kind of link a card connector is (the key of the reader's connectors). */
interface ConnectorType

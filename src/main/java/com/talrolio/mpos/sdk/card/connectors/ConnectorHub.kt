package com.talrolio.mpos.sdk.card.connectors

/** Where the reader's card connectors meet (one per reader initializer). */
class ConnectorHub

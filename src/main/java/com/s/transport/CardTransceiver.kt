package com.s.transport

import com.talrolio.mpos.sdk.card.connectors.CardConnector

/** The link a card command is sent through (BaseApduCommand): the host's card connector. */
interface CardTransceiver : CardConnector

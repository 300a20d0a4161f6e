package com.talrolio.mpos.sdk.cardreader

/** The card a reader works with (one per reader initializer). */
class Card

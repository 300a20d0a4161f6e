package com.stripe.paymentcollection.manualentry

/** The states of entering a card number by hand. */
class ManualEntryStateMachine

package com.stripe.giftcards

/** The states of a gift card operation. */
class GiftCardOperationStateMachine

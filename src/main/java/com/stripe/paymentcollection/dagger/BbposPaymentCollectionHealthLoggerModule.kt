package com.stripe.paymentcollection.dagger

import dagger.Module

/** Health logging of the BBPOS payment collection. */
@Module
class BbposPaymentCollectionHealthLoggerModule

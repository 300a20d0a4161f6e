/*
 * Dagger module that binds PaymentCollectionStateMachine to BbposPaymentCollectionStateMachine and
 * also pulls in the bindings of BbposPaymentCollectionHealthLoggerModule. Any component that
 * installs this module must be able to supply every constructor argument the provider method asks
 * for. The fleet product mapping repository is the one exception, because it may be absent.
 */
package com.stripe.paymentcollection.dagger

import com.stripe.giftcards.GiftCardOperationStateMachine
import com.stripe.paymentcollection.BbposPaymentCollectionStateMachine
import com.stripe.paymentcollection.PaymentCollectionEventDelegate
import com.stripe.paymentcollection.PaymentCollectionFeatureFlagRepository
import com.stripe.paymentcollection.PaymentCollectionLocaleManager
import com.stripe.paymentcollection.PaymentCollectionStateMachine
import com.stripe.paymentcollection.PaymentCollectionStateTimer
import com.stripe.paymentcollection.log.PaymentCollectionLoggerFactory
import com.stripe.paymentcollection.manualentry.ManualEntryStateMachine
import com.stripe.paymentcollection.metrics.EventLoggers
import com.stripe.transaction.fleet.FleetProductMappingRepository
import dagger.Module
import dagger.Provides
import java.util.Optional

/**
 * A dagger module which provides the [PaymentCollectionStateMachine] as its BBPOS implementation.
 */
@Module(
  includes = [BbposPaymentCollectionHealthLoggerModule::class],
)
class BbposPaymentStateMachineModule {

  /**
   * The provider has no scope annotation, so Dagger builds a new state machine for each injection
   * request. The fleet repository arrives as an Optional so that a graph without that binding
   * still compiles. An empty Optional is passed on as null.
   */
  @Provides
  internal fun providePaymentCollectionStateMachine(
    eventDelegate: PaymentCollectionEventDelegate,
    eventLoggers: EventLoggers,
    timer: PaymentCollectionStateTimer,
    paymentCollectionFeatureFlagRepository: PaymentCollectionFeatureFlagRepository,
    manualEntryStateMachine: ManualEntryStateMachine,
    giftCardOperationStateMachine: GiftCardOperationStateMachine,
    loggerFactory: PaymentCollectionLoggerFactory,
    paymentCollectionLocaleManager: PaymentCollectionLocaleManager,
    fleetProductMappingRepository: Optional<FleetProductMappingRepository>,
  ): PaymentCollectionStateMachine = BbposPaymentCollectionStateMachine(
    eventDelegate = eventDelegate,
    eventLoggers = eventLoggers,
    timer = timer,
    paymentCollectionFeatureFlagRepository = paymentCollectionFeatureFlagRepository,
    manualEntryStateMachine = manualEntryStateMachine,
    giftCardOperationStateMachine = giftCardOperationStateMachine,
    loggerFactory = loggerFactory,
    paymentCollectionLocaleManager = paymentCollectionLocaleManager,
    fleetProductMappingRepository = fleetProductMappingRepository.orElse(null),
  )
}

/*
 * Builds a CardStatusFlags from the context's processing data on each provide call, mapping
 * terminal qualifiers, card indicators, the selected candidate and processing switches into the
 * seven flags.
 */
package com.app.flags;

public final class CardStatusFlagsProvider implements com.sdk.flow.DataProvider {
  public CardStatusFlagsProvider() {
  }

  @java.lang.Override
  public final java.lang.Object provide(com.s.ee.SdkContext context) {
    // reversalPending takes resumingTornTransaction, and contactless takes the enable field,
    // following the constructor's argument order.
    com.talrolio.mpos.sdk.transaction.processing.ProcessingData data = context.processingData();
    com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate selected;
    // cardPresent is filled from isOnlineCryptogramRequired(). deferredAuth falls back to false
    // when entryPoint.selectedApplication is null.
    return new com.app.flags.CardStatusFlags(data.getTerminalTransactionQualifiers().isOnlineCryptogramRequired(), data.cardIndicators().onlineCapable, data.cardIndicators().pinRequired, (selected = data.entryPoint.selectedApplication) != null ? selected.isDeferredAuthorizationSupported() : false, data.resumingTornTransaction, data.enable, data.extendedLoggingEnabled);
  }
}

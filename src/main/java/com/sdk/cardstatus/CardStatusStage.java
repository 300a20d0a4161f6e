/*
 * Runs a nested chain of card state checks against a CardStatusFlags built by its provider. The
 * public constructor wires in CardStatusFlagsProvider, while the private one accepts any provider
 * of the flags.
 */
package com.sdk.cardstatus;

public final class CardStatusStage implements com.s.ee.DataSink {
  private final com.sdk.flow.DataProvider<com.app.flags.CardStatusFlags> terminal;

  private CardStatusStage(com.sdk.flow.DataProvider<com.app.flags.CardStatusFlags> terminal) {
    this.terminal = terminal;
  }

  @java.lang.Override
  public final void handle(com.s.p.Chain next, java.lang.Object context) {
    com.s.ee.DataSink.DefaultImpls.execute(this,next,(com.s.ee.SdkContext) context);
  }

  public CardStatusStage() {
    this(
      (com.sdk.flow.DataProvider)	(new com.app.flags.CardStatusFlagsProvider())
    );
  }

  // Runs the card state checks against the flags built by CardStatusFlagsProvider.
  @java.lang.Override
  public final void process(com.s.ee.SdkContext context) {
    // A new chain is built on each call. CardStateChecker, PendingStateChecker and
    // ContactlessChecker are added in that order and all read the same flags from the provider.
    context.runNested(
      terminal,
      (new com.s.p.StageChain())
	  .addStage(
      (com.s.p.Stage)	(new com.s.dg.CardStateChecker())
	  ).addStage(
      (com.s.p.Stage)	(new com.s.dg.PendingStateChecker())
	  ).addStage(
      (com.s.p.Stage)	(new com.s.dg.ContactlessChecker())
	  )
    );
  }
}

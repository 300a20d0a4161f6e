/*
 * Completes when extended logging or a pending reversal is flagged, and proceeds only when both
 * are false. reversalPending mirrors resumingTornTransaction as it stood when the flags were
 * built.
 */
package com.s.dg;

public final class PendingStateChecker implements com.s.ee.DataSink {

  @java.lang.Override
  public final void handle(com.s.p.Chain next, java.lang.Object context) {
    com.s.ee.DataSink.DefaultImpls.execute(this,next,(com.s.ee.SdkContext) context);
  }

  @java.lang.Override
  public final void process(com.s.ee.SdkContext context) {
    boolean extendedLogging = ((com.app.flags.CardStatusFlags)context.providedData()).extendedLogging;
    (new java.lang.Object[(int)1])[0] = extendedLogging;
    // extendedLogging is tested first, so reversalPending is read only when it is false.
    if (extendedLogging) {
      context.complete();
    } else {
      boolean reversalPending = ((com.app.flags.CardStatusFlags)context.providedData()).reversalPending;
      (new java.lang.Object[(int)1])[0] = reversalPending;
      if (reversalPending) {
        context.complete();
      } else {
        context.proceed();
      }
    }
  }
}

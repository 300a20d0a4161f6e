/*
 * Routes the flow from the provided CardStatusFlags. Card presence decides whether online
 * capability or the PIN requirement is tested, and some branches defer to the
 * deferred-authorization flag.
 */
package com.s.dg;

public final class CardStateChecker implements com.s.ee.DataSink {

  @java.lang.Override
  public final void handle(com.s.p.Chain next, java.lang.Object context) {
    com.s.ee.DataSink.DefaultImpls.execute(this,next,(com.s.ee.SdkContext) context);
  }

  @java.lang.Override
  public final void process(com.s.ee.SdkContext context) {
    boolean cardPresent = ((com.app.flags.CardStatusFlags)context.providedData()).cardPresent;
    (new java.lang.Object[(int)1])[0] = cardPresent;
    // A present, online-capable card completes. A present card that is not online capable goes to
    // the deferred check.
    if (cardPresent) {
      boolean onlineCapable = ((com.app.flags.CardStatusFlags)context.providedData()).onlineCapable;
      (new java.lang.Object[(int)1])[0] = onlineCapable;
      if (onlineCapable) {
        context.complete();
      } else {
        CardStateChecker.checkDeferredAuth(context);
      }
    } else {
      // An absent card with a PIN required goes to the deferred check. An absent card without one
      // proceeds.
      boolean pinRequired = ((com.app.flags.CardStatusFlags)context.providedData()).pinRequired;
      (new java.lang.Object[(int)1])[0] = pinRequired;
      if (pinRequired) {
        CardStateChecker.checkDeferredAuth(context);
      } else {
        context.proceed();
      }
    }
  }

  private static void checkDeferredAuth(com.s.ee.SdkContext<com.app.flags.CardStatusFlags> context) {
    boolean deferredAuth = context.providedData().deferredAuth;
    (new java.lang.Object[(int)1])[0] = deferredAuth;
    // Supported deferred authorization proceeds, and otherwise the flow terminates.
    if (deferredAuth) {
      context.proceed();
    } else {
      context.terminate();
    }
  }
}

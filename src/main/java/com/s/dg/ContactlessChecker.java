/*
 * Ends the checks on the contactless flag, which the provider fills from the processing data's
 * enable field: true calls complete and false calls halt.
 */
package com.s.dg;

public final class ContactlessChecker implements com.s.ee.DataSink {

  @java.lang.Override
  public final void handle(com.s.p.Chain next, java.lang.Object context) {
    com.s.ee.DataSink.DefaultImpls.execute(this,next,(com.s.ee.SdkContext) context);
  }

  @java.lang.Override
  public final void process(com.s.ee.SdkContext context) {
    boolean contactless = ((com.app.flags.CardStatusFlags)context.providedData()).contactless;
    (new java.lang.Object[(int)1])[0] = contactless;
    if (contactless) {
      context.complete();
    } else {
      context.halt();
    }
  }
}

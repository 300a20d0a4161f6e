/*
 * Gates each payment option on the length of its getAid() value: shorter than minLength resets the
 * chain, otherwise the same option moves to the next stage.
 */
package com.s.ap;

import com.core.option.PaymentOption;
import com.s.p.Stage;
import com.s.p.Chain;

/**
 * Stops the chain for candidates whose name is shorter than the minimum length.
 */
public final class ApplicationIdentifierValidator implements Stage {
  private final int minLength;

  public ApplicationIdentifierValidator() {
    this.minLength = 5;
  }

  @Override
  public void handle(Chain stageContext, Object payload) {
    PaymentOption paymentOption = (PaymentOption) payload;
    String label = paymentOption.getAid();

    // With minLength 5, a four-character aid resets; a null aid throws NullPointerException here.
    if (label.length() < minLength) {
      String applicationId = paymentOption.getConfiguration().getApplicationIdentifier();
      stageContext.reset();
    } else {
      stageContext.proceed(paymentOption);
    }
  }
}

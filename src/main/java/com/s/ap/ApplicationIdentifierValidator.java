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
    Object[] debugArgs = new Object[1];
    debugArgs[0] = label;

    String identifier = label;
    if (identifier.length() < minLength) {
      String applicationId = paymentOption.getConfiguration().getApplicationIdentifier();
      Object[] debugFormatArgs = new Object[2];
      debugFormatArgs[0] = label;
      debugFormatArgs[1] = applicationId;
      stageContext.reset();
    } else {
      stageContext.proceed(paymentOption);
    }
  }
}

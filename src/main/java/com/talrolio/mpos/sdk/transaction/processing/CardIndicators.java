package com.talrolio.mpos.sdk.transaction.processing;

/**
 * Indicators of the card for this transaction (ProcessingData.cardIndicators()): online capable;
 * PIN required; seventhOnly / eighthOnly, only bit seven / eight of the ODA byte set.
 */
public final class CardIndicators {
  public boolean onlineCapable;
  public boolean pinRequired;
  public boolean seventhOnly;
  public boolean eighthOnly;
}

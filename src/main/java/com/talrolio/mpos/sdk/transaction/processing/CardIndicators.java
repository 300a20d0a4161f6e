package com.talrolio.mpos.sdk.transaction.processing;

/**
 * Indicators of the card for this transaction (ProcessingData.cardIndicators()): Build, online
 * capable; Dashboard_3, PIN required; seventhOnly / eighthOnly, only bit seven / eight of the ODA
 * byte set.
 */
public final class CardIndicators {
  public boolean Build;
  public boolean Dashboard_3;
  public boolean seventhOnly;
  public boolean eighthOnly;
}

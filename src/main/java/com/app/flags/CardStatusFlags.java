/*
 * Immutable snapshot of seven card and terminal booleans, set once through the constructor and
 * read by the checker stages through the context's provided data. Every field is public and final,
 * so a change needs a new instance.
 */
package com.app.flags;

public final class CardStatusFlags {
  public final boolean cardPresent;

  public final boolean onlineCapable;

  public final boolean pinRequired;

  public final boolean deferredAuth;

  public final boolean reversalPending;

  public final boolean contactless;

  public final boolean extendedLogging;

  public CardStatusFlags(boolean cardPresent, boolean onlineCapable, boolean pinRequired, boolean deferredAuth, boolean reversalPending, boolean contactless, boolean extendedLogging) {
    this.cardPresent = cardPresent;
    this.onlineCapable = onlineCapable;
    this.pinRequired = pinRequired;
    this.deferredAuth = deferredAuth;
    this.reversalPending = reversalPending;
    this.contactless = contactless;
    this.extendedLogging = extendedLogging;
  }
}

package com.s.settings;

/** Settings of the reader session a transaction runs in. */
public final class Settings {

  private final Metrics metrics;

  public Settings(Metrics metrics) {
    this.metrics = metrics;
  }

  /** The times the session has measured so far. */
  public Metrics getMetrics() {
    return metrics;
  }
}

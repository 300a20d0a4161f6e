package com.s.settings;

/** Times in milliseconds: how long the reader has been connected, and spent executing. */
public final class Metrics {

  private final long connectionTime;
  private final long executionTime;

  public Metrics(long connectionTime, long executionTime) {
    this.connectionTime = connectionTime;
    this.executionTime = executionTime;
  }

  public long getConnectionTime() {
    return connectionTime;
  }

  public long getExecutionTime() {
    return executionTime;
  }
}

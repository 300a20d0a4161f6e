package com.sdk.timing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NanoStopwatchTest {

  @Test
  public void addsUpOnlyStoppedIntervals() throws Exception {
    NanoStopwatch watch = new NanoStopwatch();
    watch.stop();
    watch.start();
    Thread.sleep(20);
    assertEquals(0, watch.getElapsedMillis());
    watch.stop();
    long first = watch.getElapsedMillis();
    watch.start();
    Thread.sleep(20);
    watch.stop();
    watch.stop();
    assertEquals(true, first >= 20 && watch.getElapsedMillis() >= first + 20);
    watch.reset();
    assertEquals(0, watch.getElapsedMillis());
  }
}

package com.s.hs;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class InstanceCacheTest {

  @Test
  public void keepsOneInstancePerName() {
    assertSame(InstanceCache.create("a", "Name", "1"), InstanceCache.create("b", "Name", "2"));
  }
}

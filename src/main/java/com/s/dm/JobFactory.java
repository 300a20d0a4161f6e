/*
 * Hands out Job instances for a timeout and offers release.
 */
package com.s.dm;

public interface JobFactory {

  void release();

  <R> com.s.dm.Job<R> getJob(long timeout);
}

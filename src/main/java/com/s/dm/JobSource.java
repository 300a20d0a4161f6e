/*
 * Same job contract as JobFactory, plus static helpers for a default timeout and a memory figure
 * refreshed at intervals.
 */
package com.s.dm;

public interface JobSource {

  void release();

  <R> com.s.dm.Job<R> getJob(long timeout);

  final static class DefaultImpls {
    public static int memoryValue;
    public static int counter;

    public static com.s.dm.Job getJob$default(com.s.dm.JobSource source, long timeout, int mask, java.lang.Object handler) {
      if (handler != null) {
        throw new java.lang.UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getJob");
      }
      // Bit 1 of mask replaces the timeout with 0.
      long actualTimeout = (mask & 1) != 0 ? 0L : timeout;
      return source.getJob(actualTimeout);
    }

    // Refreshes the cached value once every 9734974 calls.
    public static int nextMemoryValue() {
      int count = counter;
      // Call 0 refreshes the value, and calls 1 to 9734973 return the cached one.
      int remainder = count % 9734974;
      counter = count + 1;
      if (remainder != 0) {
        return memoryValue;
      }
      // totalMemory is clamped to Integer.MAX_VALUE before the int cast, so a large heap does not
      // wrap.
      return memoryValue = (int) Math.min(Runtime.getRuntime().totalMemory(), (long) Integer.MAX_VALUE);
    }
  }
}

/*
 * Contract for running a block and reporting its result or throwable to callbacks, with a cancel
 * method.
 */
package com.s.dm;

public interface Job<R> {

  void execute(kotlin.jvm.functions.Function0<? extends R> block, kotlin.jvm.functions.Function1<? super R,kotlin.Unit> onSuccess, kotlin.jvm.functions.Function1<? super java.lang.Throwable,kotlin.Unit> onError);

  void cancel();

  final static class DefaultImpls {
    /**
     * Bit 2 of mask sets onSuccess to null and bit 4 sets onError to null before delegating. A
     * non-null handler throws UnsupportedOperationException.
     */
    public static void execute$default(com.s.dm.Job job, kotlin.jvm.functions.Function0 block, kotlin.jvm.functions.Function1 onSuccess, kotlin.jvm.functions.Function1 onError, int mask, java.lang.Object handler) {
      if (handler != null) {
        throw new java.lang.UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
      }
      if ((mask & 2) != 0) {
        onSuccess = null;
      }
      if ((mask & 4) != 0) {
        onError = null;
      }
      job.execute(block, onSuccess, onError);
    }
  }
}

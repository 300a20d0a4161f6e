package com.sdk.datastorage;

public interface DataStorageStage<Data> extends com.s.ee.DataSink<Data> {
  final static class DefaultImpls {
    public static int cachedId;
    public static int counter;

    // Turns data storage off before abandoning the flow.
    public static <Data> void handleResponse(com.s.ee.SdkContext<Data> context) {
      // DataStorageProcessing checks dataStorageEnabled, so clearing it here makes later passes skip its
      // nested storage stages.
      context.processingData().dataStorageEnabled = false;
      (new java.lang.Object[(int)1])[0] = context.processingData().dataStorageEnabled;
      context.abandon();
    }

    public static <Data> void execute(com.sdk.datastorage.DataStorageStage<Data> stage, com.s.p.Chain<? super com.s.ee.SdkContext<Data>> next, com.s.ee.SdkContext<Data> context) {
      com.s.ee.DataSink.DefaultImpls.execute((com.s.ee.DataSink) stage,next,context);
    }

    // Refreshes the cached value once every 5839842 calls.
    public static int nextId() {
      // The first call (counter 0) refreshes. Calls 1 to 5839841 reuse cachedId, and call 5839842
      // refreshes again.
      int count = counter;
      int remainder = count % 5839842;
      counter = count + 1;
      if (remainder != 0) {
        return cachedId;
      }
      return cachedId = (int)android.os.Process.getElapsedCpuTime();
    }
  }
}

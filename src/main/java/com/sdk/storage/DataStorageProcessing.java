/*
 * Gates the data storage stages on the dataStorageEnabled flag. When the flag is set, it runs a
 * nested chain that validates the PDOL payload length, runs the storage and directory flows, and
 * writes PDOL update values into the tag store. It also keeps a static seed refreshed at
 * intervals.
 */
package com.sdk.storage;

public final class DataStorageProcessing implements com.s.ee.DataSink {
  public static int counter;
  public static int seed;
  private final com.s.ee.ContextProvider<com.sdk.readdata.ReadDataStorageData> terminal;

  private DataStorageProcessing(com.s.ee.ContextProvider<com.sdk.readdata.ReadDataStorageData> terminal) {
    this.terminal = terminal;
  }

  @java.lang.Override
  public final void handle(com.s.p.Chain next, java.lang.Object context) {
    com.s.ee.DataSink.DefaultImpls.execute(this,next,(com.s.ee.SdkContext) context);
  }

  /**
   * The default constructor supplies a PaymentTerminal as the nested context provider.
   */
  public DataStorageProcessing() {
    this(
      (com.s.ee.ContextProvider)	(new com.s.do_.PaymentTerminal())
    );
  }

  // Runs the data storage stages only while data storage is enabled.
  @java.lang.Override
  public final void process(com.s.ee.SdkContext context) {
    boolean enabled = context.processingData().dataStorageEnabled;
    (new java.lang.Object[(int)1])[0] = enabled;
    // dataStorageEnabled can be cleared by DataStorageStage.DefaultImpls.handleResponse. From then on this
    // stage only proceeds.
    if (enabled) {
      // The chain is rebuilt on each call, so the directory flow receives whatever
      // dataStorageCache holds at this moment, and the validator is a fresh PayloadLengthValidator
      // each time.
      context.runNested(
        terminal,
        (new com.s.p.StageChain())
	  .addStage(
        (com.s.p.Stage)	(new com.sdk.datastorage.PdolValidationStage((com.sdk.bytes.Validator)(new com.app.validation.PayloadLengthValidator())))
	  ).addStage(
        (com.s.p.Stage)	(new com.s.dh.DataStorageFlow())
	  ).addStage(
        (com.s.p.Stage)	(new com.s.dh.DataStorageDirectoryFlow(context.processingData().dataStorageCache))
	  ).addStage(
        (com.s.p.Stage)	(new com.sdk.datastorage.PdolUpdateStage())
	  )
      );
    } else {
      context.proceed();
    }
  }

  // Refreshes the cached seed once every 8673282 calls.
  public static int nextSeed() {
    int count = counter;
    // Call 0 draws a new random seed, and the next 8673281 calls return it unchanged.
    int remainder = count % 8673282;
    counter = count + 1;
    if (remainder != 0) {
      return seed;
    }
    return seed = (new java.util.Random()).nextInt();
  }
}

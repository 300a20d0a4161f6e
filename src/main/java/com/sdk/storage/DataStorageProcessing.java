package com.sdk.storage;

public final class DataStorageProcessing implements com.s.ee.DataSink {
  public static int counter;
  public static int seed;
  private final com.sdk.flow.DataProvider<com.sdk.storagedata.StorageData> terminal;

  private DataStorageProcessing(com.sdk.flow.DataProvider<com.sdk.storagedata.StorageData> terminal) {
    this.terminal = terminal;
  }

  @java.lang.Override
  public final void execute(com.sdk.chain.Chain next, java.lang.Object context) {
    com.s.ee.DataSink.DefaultImpls.execute(this,next,(com.s.ee.SdkContext) context);
  }

  public DataStorageProcessing() {
    this(
      (com.sdk.flow.DataProvider)	(new com.s.do_.PaymentTerminal())
    );
  }

  // Runs the data storage stages only while data storage is enabled.
  @java.lang.Override
  public final void process(com.s.ee.SdkContext context) {
    boolean enabled = context.processingData().comes_2;
    (new java.lang.Object[(int)1])[0] = enabled;
    // comes_2 can be cleared by DataStorageStage.DefaultImpls.handleResponse. From then on this
    // stage only proceeds.
    if (enabled) {
      // Stages run in the listed order: payload validation first and PdolUpdateStage last, after
      // the record stage.
      context.runNested(
        terminal,
        (com.sdk.chain.Chain)	(new com.sdk.flow.ChainBuilder())
	  .add(
        (com.s.p.Stage)	(new com.sdk.datastorage.PdolValidationStage((com.sdk.rules.Rule)(new com.app.validation.PayloadLengthValidator())))
	  ).add(
        (com.s.p.Stage)	(new com.s.dh.DataStorageFlow())
	  ).add(
        (com.s.p.Stage)	(new com.sdk.datastorage.DataStorageRecordStage())
	  ).add(
        (com.s.p.Stage)	(new com.sdk.datastorage.PdolUpdateStage())
	  )
      );
    } else {
      context.proceed();
    }
  }

  // Refreshes the cached seed once every 8673282 calls.
  public static int nextSeed() {
    // Call 0 draws a fresh Random value, and the next 8673281 calls return that same seed.
    int count = counter;
    int remainder = count % 8673282;
    counter = count + 1;
    if (remainder != 0) {
      return seed;
    }
    return seed = (new java.util.Random()).nextInt();
  }
}

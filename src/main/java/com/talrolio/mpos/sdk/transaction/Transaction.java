package com.talrolio.mpos.sdk.transaction;

import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;

/** A transaction as the host sees it: what it runs with, how long it took, and its cancel. */
public interface Transaction {

  ReaderConfiguration getConfig();

  TransactionData getTransactionData();

  /** Milliseconds spent in the reader. */
  long getReaderTime();

  /** Milliseconds the transaction has run. */
  long getExecutionTime();

  void cancel();
}

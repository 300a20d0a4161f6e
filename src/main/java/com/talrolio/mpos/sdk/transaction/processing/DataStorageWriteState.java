package com.talrolio.mpos.sdk.transaction.processing;

import com.s.model.ByteInfo;

/**
 * The card's data storage writes in this transaction: whether all of them went through, and the
 * write counter (one byte; counterMask keeps the bits of it that count).
 */
public final class DataStorageWriteState {
  public ByteInfo counter = new ByteInfo();
  public final int counterMask = 0xFF;
  private boolean written;

  public void markWritten(boolean written) {
    this.written = written;
  }
}

package com.zaldanix.reader;

import com.zaldanix.model.TlvData;

/** Takes in the data read from the card. */
public interface ReaderSink {
    void accept(TlvData data);
}

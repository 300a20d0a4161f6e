package com.zaldanix.reader;

import com.s.context.KernelContext;
import com.s.kernel.KernelData;

/** The kernel's context as the reader channel uses it: read card data goes into the card's store. */
public class ReaderContext extends KernelContext {

    public ReaderContext(KernelData kernelData) {
        super(kernelData);
    }

    /** Stores each data object read (the children of the parsed response) in the card's data. */
    public ReaderSink getReaderSink() {
        return data -> getCardData().addAll(data.getChildren());
    }
}

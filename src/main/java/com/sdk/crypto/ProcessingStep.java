package com.sdk.crypto;

import com.sdk.kernel.RecordBuilder;
import com.sdk.session.SessionContext;
import com.sdk.source.DataSource;
import com.sdk.source.KernelListener;

/** Builds the data the card signs from the session's tags (RecordBuilder). */
public final class ProcessingStep extends RecordBuilder {
    public ProcessingStep(SessionContext session, DataSource dataSource, KernelListener services) {
        super(session, dataSource, services.cipher());
    }
}

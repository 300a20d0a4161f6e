package com.s.handler;

import com.s.eq.CardReader;
import com.s.eq.CryptoProvider;
import com.s.eq.DataSource;
import com.s.eq.Processor;
import com.s.eq.TransactionParameters;
import com.s.options.KernelOptions;

/** What the host hands the kernel engine, as the SDK builder was given it. */
public final class HandlerComponents {
    public final Processor processor;
    public final KernelOptions cardProfile;
    public final DataSource dataSource;
    public final CryptoProvider keyProvider;
    public final CardReader terminalLink;
    public final TransactionParameters terminalConfig;

    public HandlerComponents(Processor processor, KernelOptions cardProfile, DataSource dataSource,
            CryptoProvider keyProvider, CardReader terminalLink, TransactionParameters terminalConfig) {
        this.processor = processor;
        this.cardProfile = cardProfile;
        this.dataSource = dataSource;
        this.keyProvider = keyProvider;
        this.terminalLink = terminalLink;
        this.terminalConfig = terminalConfig;
    }
}

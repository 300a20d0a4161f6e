/*
 * Fluent builder that collects what an Sdk needs: the processor callback, terminal data, card
 * reader, transaction parameters, TLV nodes, user interface listener, kernel options and crypto
 * provider. Each with-method returns the builder, and build either creates the Sdk or throws
 * BuildException.
 */
package com.s.eq;

import com.s.exception.BuildException;
import com.s.options.KernelOptions;
import java.util.List;

/**
 * A builder for creating an {@link Sdk}.
 */
public interface SdkBuilder {

    /**
     * Builds an instance of {@link Sdk}.
     */
    Sdk build() throws BuildException;

    SdkBuilder withProcessor(Processor processor);

    SdkBuilder withTerminal(TerminalData terminal);

    SdkBuilder withReader(CardReader reader);

    SdkBuilder withTransactionParameters(TransactionParameters parameters);

    public SdkBuilder withTlvNodes(List<TlvNode> nodes);

    SdkBuilder withListener(UserInterfaceListener listener);

    SdkBuilder withKernelOptions(KernelOptions options);

    SdkBuilder withCryptoProvider(CryptoProvider provider);
}

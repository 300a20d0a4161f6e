/*
 * Collects the SDK's collaborators through fluent setters and, in build, validates them, publishes
 * the terminal settings through SdkHolder, resets static kernel state, creates a
 * KernelTransactionHandler over a fresh KernelData in asynchronous dispatch mode, prepares it with
 * the settings and profiles, and wraps it in an SdkSession. Only the listener setter acts at once:
 * it registers in the static ListenerRegistry whether or not build is ever called.
 */
package com.s.sdk;

import com.s.eq.CardReader;
import com.s.eq.CryptoProvider;
import com.s.eq.DataSource;
import com.s.eq.Processor;
import com.s.eq.Sdk;
import com.s.eq.SdkBuilder;
import com.s.eq.TerminalData;
import com.s.eq.TlvNode;
import com.s.eq.TransactionParameters;
import com.s.eq.UserInterfaceListener;
import com.s.exception.BuildException;
import com.zaldanix.apdu.ApduResponse2;
import com.s.gt.DispatchMode;
import com.s.context.KernelContext;
import com.s.engine.KernelTransactionHandler;
import com.s.handler.HandlerComponents;
import com.s.handler.TransactionHandler;
import com.s.handler.TransactionHandlerChain;
import com.s.kernel.KernelData;
import com.s.listener.ListenerRegistry;
import com.zaldanix.model.TerminalRegistry;
import com.s.options.KernelOptions;
import com.s.setup.KernelSetup;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public final class DefaultSdkBuilder implements SdkBuilder {
    private List<TlvNode> profiles;
    private TerminalData terminalSettings;
    private KernelOptions cardProfile;
    private CryptoProvider keyProvider;
    private DataSource dataSource;
    private TransactionParameters terminalConfig;
    private CardReader terminal;
    private Processor processor;

    @Override
    public SdkBuilder withTerminal(TerminalData terminalSettings) {
        this.terminalSettings = terminalSettings;
        return this;
    }

    @Override
    public SdkBuilder withKernelOptions(KernelOptions cardProfile) {
        this.cardProfile = cardProfile;
        return this;
    }

    @Override
    public SdkBuilder withCryptoProvider(CryptoProvider keyProvider) {
        this.keyProvider = keyProvider;
        return this;
    }

    @Override
    public SdkBuilder withProcessor(Processor processor) {
        this.processor = processor;
        return this;
    }

    @Override
    public SdkBuilder withTlvNodes(List<TlvNode> profiles) {
        this.profiles = profiles;
        return this;
    }

    @Override
    public SdkBuilder withListener(UserInterfaceListener dataChannelListener) {
        ListenerRegistry.register(dataChannelListener);
        return this;
    }

    @Override
    public SdkBuilder withReader(CardReader terminal) {
        this.terminal = terminal;
        return this;
    }

    @Override
    public SdkBuilder withTransactionParameters(TransactionParameters terminalConfig) {
        this.terminalConfig = terminalConfig;
        return this;
    }

    @Override
    public Sdk build() throws BuildException {
        // Card profile, processor, crypto provider, terminal settings and a non-empty profile list
        // are required, else IllegalArgumentException; the reader, data source and transaction
        // parameters may be null and are passed on as they are.
        if (this.cardProfile != null && this.profiles != null &&
                this.processor != null && this.keyProvider != null && terminalSettings != null &&
                !this.profiles.isEmpty()) {
            // Each profile must be a TerminalRegistry, such as TransactionProfile, otherwise a
            // ClassCastException is thrown.
            List<TerminalRegistry> transactions = this.profiles.stream()
                    .map(item -> (TerminalRegistry) item).collect(Collectors.toList());
            // Runs after the profile list is collected, so a profile that fails its cast throws
            // before the shared settings change; the settings must also be a TerminalRegistry,
            // such as DefaultTerminalSettings.
            SdkHolder.INSTANCE.sharedPayload = (TerminalRegistry) terminalSettings;
            TransactionHandler sdk_construct;
            try {
                HandlerComponents components = new HandlerComponents(
                        processor, cardProfile, dataSource, keyProvider, terminal, terminalConfig
                );
                // Static constants are set up and the ApduResponse2 cache is replaced by an empty
                // map on each build that passes validation, so a second build discards what the
                // first one cached.
                KernelSetup.initConstants();
                ApduResponse2.cache = new HashMap<>();
                KernelContext kernelLibraryContext = new KernelContext(new KernelData());
                sdk_construct = new KernelTransactionHandler(
                        kernelLibraryContext,
                        new TransactionHandlerChain(), components.processor, components.cardProfile,
                        components.dataSource, components.keyProvider, components.terminalLink,
                        components.terminalConfig, DispatchMode.ASYNC
                );
            } catch (SecurityException e) {
                // Only a SecurityException during setup becomes a BuildException; any other
                // exception propagates unchanged.
                throw new BuildException("Failed to initialize the SDK");
            }
            // Called outside the try, so its exceptions are not turned into a BuildException.
            sdk_construct.prepare((TerminalRegistry) terminalSettings, transactions);
            return new SdkSession(sdk_construct);
        } else {
            throw new IllegalArgumentException();
        }
    }
}

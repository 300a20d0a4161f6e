// Stand-in for the kernel's transaction engine: the machines that com/zaldanix/api/ApiMediatorMachine
// starts (configuration, reader, kernel, payment response...) are not part of the app. It keeps
// what the SDK builder sets up; a transaction it is asked to run ends at once, reported to the
// host's processor as a processing error.
package com.s.engine;

import com.s.context.KernelContext;
import com.s.eq.CardReader;
import com.s.eq.CryptoProvider;
import com.s.eq.DataSource;
import com.s.eq.Processor;
import com.s.eq.TransactionParameters;
import com.s.ex.TransactionError;
import com.s.gt.DispatchMode;
import com.s.handler.TransactionHandler;
import com.s.handler.TransactionHandlerChain;
import com.s.options.KernelOptions;
import com.zaldanix.model.TerminalRegistry;

import java.util.List;

public final class KernelTransactionHandler implements TransactionHandler {
    private final KernelContext context;
    private final Processor processor;
    private TerminalRegistry settings;
    private List<TerminalRegistry> profiles;
    private TerminalRegistry configuration;

    public KernelTransactionHandler(KernelContext context, TransactionHandlerChain chain, Processor processor,
            KernelOptions options, DataSource dataSource, CryptoProvider cryptoProvider, CardReader reader,
            TransactionParameters parameters, DispatchMode mode) {
        this.context = context;
        this.processor = processor;
    }

    @Override
    public void prepare(TerminalRegistry settings, List<TerminalRegistry> profiles) {
        this.settings = settings;
        this.profiles = profiles;
    }

    @Override
    public void run(TerminalRegistry configuration) {
        this.configuration = configuration;
        run();
    }

    @Override
    public void run() {
        processor.onFailure(TransactionError.PROCESSING_ERROR, null);
        processor.onFinish();
    }
}

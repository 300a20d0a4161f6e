// Stand-in for the kernel's transaction engine. Its machines (configuration, reader, kernel,
// payment response...) are those that com/zaldanix/api/ApiMediatorMachine creates, but the
// mediator can't run (its subclass EmvPipeline stops first at TransactionMachine's RouterAddress,
// the mediator itself at ReaderKeys: hidden strings), and nothing says how the SDK builder's parts
// would reach it. A transaction it is asked to run ends at once, reported to the host's processor
// as a processing error.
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

    public KernelTransactionHandler(KernelContext context, TransactionHandlerChain chain, Processor processor,
            KernelOptions options, DataSource dataSource, CryptoProvider cryptoProvider, CardReader reader,
            TransactionParameters parameters, DispatchMode mode) {
        this.context = context;
        this.processor = processor;
    }

    @Override
    public void prepare(TerminalRegistry settings, List<TerminalRegistry> profiles) {
    }

    @Override
    public void run(TerminalRegistry configuration) {
        run();
    }

    @Override
    public void run() {
        processor.onFailure(TransactionError.PROCESSING_ERROR, null);
        processor.onFinish();
    }
}

/*
 * Builds and launches the stage pipelines that take a transaction from account loading and card
 * presentation through application selection to kernel activation. Kernels are registered into a
 * map keyed by Combination, and KernelActivationStep picks one whose kernel id equals the selected
 * application's. Each entry method chains its own stages through ContextPipelineBuilder and hands
 * them to the transaction's launch. Except in startWithoutSelection, a RestartingListener wraps
 * the outcome handler. It relaunches the pipeline on a TRY_AGAIN outcome and calls selectNext on
 * SELECT_NEXT, so these inner classes and the entry methods call back into each other.
 */
package com.gardatia.entrypoint;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Combination;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.presentcard.PresentCardFlow;
import com.sdk.selection.ProcessingConfigStage;
import com.s.cardpresentation.CardDetectedStep;
import com.s.entrypoint.SelectApplicationStep;
import com.gardatia.kernel.Kernel;
import com.gardatia.passthrough.PassThroughStep;
import com.s.ee.DataSink;
import com.s.flow.Terminable;
import com.s.ee.ContextPipelineBuilder;
import com.s.ee.SdkContext;
import com.core.preprocessingchain.PreprocessingStep;
import com.sdk.transaction.InternalTransaction;
import com.sdk.transaction.TransactionEventHandler;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class DefaultEntryPoint implements EntryPoint {
    /**
     * Filled only by registerKernel; a second registration with an equal Combination replaces the
     * earlier kernel.
     */
    final HashMap<Combination, Kernel> kernels = new HashMap<>();

    final class AccountsStep implements DataSink {
        public AccountsStep() {
        }

        @Override // com.s.ee.DataSink
        public final void handle(com.s.p.Chain chain, Object content) {
            // Content must be an SdkContext, otherwise the cast throws; DataSink's default
            // dispatch then routes it to process.
            DataSink.Defaults.dispatch(this, chain, (SdkContext) content);
        }

        @Override // com.s.ee.DataSink
        public final void process(SdkContext context) {
            // Loads the transaction's accounts into processing data before any later stage of the
            // pipeline runs.
            context.processingData().accounts = context.getTransaction().getAccounts().load();
            context.proceed();
        }
    }

    final class LengthCheckStep implements DataSink {
        private final int expectedLength = 4;

        public LengthCheckStep() {
        }

        @Override // com.s.ee.DataSink
        public final void handle(com.s.p.Chain chain, Object content) {
            DataSink.Defaults.dispatch(this, chain, (SdkContext) content);
        }

        @Override // com.s.ee.DataSink
        public final void process(SdkContext context) {
            ProcessingData processingData = context.processingData();
            // Only a selection of exactly 4 bytes lets the pipeline continue; a 5-byte or empty
            // selection ends the transaction instead.
            if (this.expectedLength == processingData.getSelection().length) {
                context.proceed();
            } else {
                Terminable.DefaultImpls.terminate((Terminable) context, 0, null, false, 7);
            }
        }
    }

    final class KernelActivationStep implements DataSink {
        public KernelActivationStep() {
        }

        @Override // com.s.ee.DataSink
        public final void handle(com.s.p.Chain chain, Object content) {
            DataSink.Defaults.dispatch(this, chain, (SdkContext) content);
        }

        @Override // com.s.ee.DataSink
        public final void process(SdkContext context) {
            InternalTransaction transactionContext = context.getTransaction();
            // Collects every registered kernel whose Combination has the same kernel id as the
            // selected application, keeping the order in which the HashMap iterates.
            Map<Combination, Kernel> kernelMap = DefaultEntryPoint.this.kernels;
            Map supported = new LinkedHashMap();
            Candidate selected = transactionContext.getProcessingData().getSelectedApplication();
            for (Map.Entry entry : kernelMap.entrySet()) {
                // With no selected application nothing matches, so the step ends the transaction
                // below.
                if (selected != null && selected.getKernelId().equals(((Combination) entry.getKey()).kernelId)) {
                    supported.put(entry.getKey(), entry.getValue());
                }
            }
            Kernel kernel = null;
            if (!supported.keySet().isEmpty()) {
                // When several combinations share the kernel id, the first one in HashMap
                // iteration order wins, not the first one registered.
                kernel = (Kernel) supported.get(CollectionsKt.first(supported.keySet()));
            }
            // Both no match and a match mapped to a null kernel end the transaction through
            // Terminable's default terminate.
            if (kernel == null) {
                Terminable.DefaultImpls.terminate((Terminable) context, 0, null, false, 7);
                return;
            }
            // The step does not call proceed; from here the kernel drives the transaction.
            kernel.activate(transactionContext);
        }
    }

    /**
     * Wraps an outcome handler and forwards every request to it unchanged, except onComplete,
     * which can restart or continue selection before an outcome is reported.
     */
    final class RestartingListener implements TransactionEventHandler {
        private static final byte[] decodeKey = {};
        private static final int decodeSeed = 236;
        private final TransactionEventHandler delegate;

        public RestartingListener(TransactionEventHandler listener) {
            this.delegate = listener;
        }

        @Override // com.gardatia.transaction.TransactionListener
        public final void requestDataStorage(DataStorageRequest dataStorageRequest, Function1<? super DataStorageResponse, Unit> function1) {
            this.delegate.requestDataStorage(dataStorageRequest, function1);
        }

        @Override // com.gardatia.transaction.TransactionListener
        public final void onComplete(InternalTransaction context, TransactionOutcome transactionOutcome) {
            try {
                OutcomeType type = transactionOutcome.getType();
                int[] switchMap = OutcomeSwitchMap.$SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType;
                int index;
                try {
                    byte first = 0;
                    byte second = first;
                    Object[] out = new Object[1];
                    decodeString(first, second, (byte) second, out);
                    // The reflective call takes a no-argument method on OutcomeType whose name
                    // decodeString builds, and its Integer result indexes OutcomeSwitchMap's
                    // table.
                    index = (Integer) OutcomeType.class.getMethod((String) out[0], null).invoke(type, null);
                } catch (Throwable e) {
                    // Reflection wraps failures inside the invoked method, so the cause is
                    // rethrown when there is one; otherwise the exception is rethrown as it came.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Table values 1, 2 and 3 come from OutcomeSwitchMap for TRY_AGAIN, SELECT_NEXT
                // and END_APPLICATION; any other type reads 0 and falls to default.
                switch (switchMap[index]) {
                    case 1: {
                        // TRY_AGAIN aborts the current run, marks processing data as a restart,
                        // empties the candidate list and resets the data before relaunching.
                        context.abort();
                        ProcessingData processingData = context.processingData();
                        processingData.restart = true;
                        processingData.candidates.clear();
                        processingData.reset();
                        // Assigned after reset(), so the relaunched flow sees the params of the
                        // outcome that triggered the retry.
                        context.processingData().outcomeParameters = transactionOutcome.getParams();
                        DefaultEntryPoint entryPoint = DefaultEntryPoint.this;
                        // The relaunch has no pass-through or preprocessing stage, and its new
                        // RestartingListener wraps the context's current outcome handler, so a
                        // later TRY_AGAIN restarts again.
                        context.launch(new ContextPipelineBuilder().appendStage(entryPoint.new AccountsStep()).appendStage(new PresentCardFlow()).appendStage(new CardDetectedStep()).appendStage(new ProcessingConfigStage()).appendStage(new SelectApplicationStep()).appendStage(entryPoint.new KernelActivationStep()), entryPoint.new RestartingListener(context.getOutcomeHandler()));
                        return;
                    }
                    case 2: {
                        context.processingData().reset();
                        // SELECT_NEXT resets processing data and reruns only account loading,
                        // selection and kernel activation on the same card.
                        DefaultEntryPoint.this.selectNext(context);
                        return;
                    }
                    case 3:
                        break;
                    default:
                        break;
                }
                // END_APPLICATION and every unmapped type go to context.listener() rather than to
                // the wrapped delegate.
                context.listener().onComplete(context, transactionOutcome);
            } catch (Throwable throwable) {
                // Lets checked throwables from the reflective lookup leave onComplete, which
                // declares none.
                throw sneakyThrow(throwable);
            }
        }

        @Override // com.gardatia.transaction.TransactionListener
        public final void requestExtendedLogging(ExtendedLoggingDataRequest extendedLoggingDataRequest, Function1<? super ExtendedLoggingDataResponse, Unit> function1) {
            this.delegate.requestExtendedLogging(extendedLoggingDataRequest, function1);
        }

        @Override // com.gardatia.transaction.TransactionListener
        public final TerminalCAPublicKey requestCaPublicKey(InternalTransaction context, String str, String str2) {
            return this.delegate.requestCaPublicKey(context, str, str2);
        }

        @Override // com.gardatia.transaction.TransactionListener
        public final void onUiRequest(InternalTransaction context, UiRequest uiRequest) {
            this.delegate.onUiRequest(context, uiRequest);
        }

        // Decodes an obfuscated string into out[0].
        private static void decodeString(byte b, int i, short s, Object[] out) {
            // Fills out[0] with a string whose length and first character come from the arguments;
            // each later character adds the next key byte minus one to the previous character.
            byte[] key = decodeKey;
            int keyIndex = 4 - (i * 2);
            int length = (s * 3) + 7;
            int value = (b * 4) + 111;
            byte[] chars = new byte[length];
            int pos = 0;
            int step;
            if (key == null) {
                step = value;
                value = length;
            } else {
                chars[pos++] = (byte) value;
                if (pos == length) {
                    out[0] = new String(chars, 0);
                    return;
                }
                step = key[keyIndex];
            }
            while (true) {
                keyIndex++;
                value = value + step - 1;
                chars[pos++] = (byte) value;
                if (pos == length) {
                    break;
                }
                step = key[keyIndex];
            }
            out[0] = new String(chars, 0);
        }

        // Rethrows a checked throwable without declaring it.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @Override // com.gardatia.entrypoint.EntryPoint
    public final void startFullFlow(InternalTransaction context) {
        // Unlike start, this pipeline has no pass-through, preprocessing or card-detected stage.
        ContextPipelineBuilder pipeline = new ContextPipelineBuilder<>().appendStage(new AccountsStep()).appendStage(new PresentCardFlow()).appendStage(new ProcessingConfigStage()).appendStage(new SelectApplicationStep()).appendStage(new KernelActivationStep());
        // The restart flag is set before launch, so every stage of this flow sees it already set.
        context.processingData().restart = true;
        context.launch(pipeline, new RestartingListener(context.getOutcomeHandler()));
    }

    @Override // com.gardatia.entrypoint.EntryPoint
    public final void startWithoutSelection(InternalTransaction context) {
        // No listener is passed, so outcomes skip RestartingListener; the selection must already
        // be in processing data for the length check and kernel activation.
        context.launch(new ContextPipelineBuilder().appendStage(new PassThroughStep()).appendStage(new LengthCheckStep()).appendStage(new KernelActivationStep()));
    }

    @Override // com.gardatia.entrypoint.EntryPoint
    public final void registerKernel(Combination combination, Kernel kernel) {
        // Later calls with an equal Combination overwrite the earlier kernel.
        this.kernels.put(combination, kernel);
    }

    @Override // com.gardatia.entrypoint.EntryPoint
    public final void start(InternalTransaction context) {
        // The longest flow: pass-through, account loading, preprocessing, card presentation and
        // detection, processing configuration, application selection, then kernel activation.
        context.launch(new ContextPipelineBuilder().appendStage(new PassThroughStep()).appendStage(new AccountsStep()).appendStage(new PreprocessingStep()).appendStage(new PresentCardFlow()).appendStage(new CardDetectedStep()).appendStage(new ProcessingConfigStage()).appendStage(new SelectApplicationStep()).appendStage(new KernelActivationStep()), new RestartingListener(context.getOutcomeHandler()));
    }

    @Override // com.gardatia.entrypoint.EntryPoint
    public final void selectNext(InternalTransaction context) {
        // Skips card presentation and configuration, selecting again among the candidates left in
        // processing data.
        context.launch(new ContextPipelineBuilder().appendStage(new AccountsStep()).appendStage(new SelectApplicationStep()).appendStage(new KernelActivationStep()), new RestartingListener(context.getOutcomeHandler()));
    }
}

package com.gardatia.entrypoint;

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
import com.gardatia.activation.ProtocolActivationStep;
import com.gardatia.chain.Chain;
import com.gardatia.combinationselection.CombinationSelectionStep;
import com.gardatia.detection.CardDetectionStep;
import com.gardatia.kernel.Kernel;
import com.gardatia.passthrough.PassThroughStep;
import com.s.ee.DataSink;
import com.gardatia.pipeline.ErrorHandler;
import com.gardatia.pipeline.Pipeline;
import com.s.ee.SdkContext;
import com.gardatia.preprocessing.PreprocessingStep;
import com.gardatia.transaction.TransactionContext;
import com.gardatia.transaction.TransactionListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class DefaultEntryPoint implements EntryPoint {
    final HashMap<Combination, Kernel> kernels = new HashMap<>();

    final class AccountsStep implements DataSink {
        public AccountsStep() {
        }

        @Override // com.s.ee.DataSink
        public final void handle(Chain chain, Object content) {
            DataSink.Defaults.dispatch(this, chain, (SdkContext) content);
        }

        @Override // com.s.ee.DataSink
        public final void process(SdkContext context) {
            context.processingData().accounts = context.accountStore().load();
            context.proceed();
        }
    }

    final class LengthCheckStep implements DataSink {
        private final int expectedLength = 4;

        public LengthCheckStep() {
        }

        @Override // com.s.ee.DataSink
        public final void handle(Chain chain, Object content) {
            DataSink.Defaults.dispatch(this, chain, (SdkContext) content);
        }

        @Override // com.s.ee.DataSink
        public final void process(SdkContext context) {
            ProcessingData processingData = context.processingData();
            if (this.expectedLength == processingData.getSelection().length) {
                context.proceed();
            } else {
                Object[] details = {Integer.valueOf(processingData.getSelection().length)};
                ErrorHandler.Defaults.endWithError((ErrorHandler) context, 0, null, false, 7);
            }
        }
    }

    final class KernelActivationStep implements DataSink {
        public KernelActivationStep() {
        }

        @Override // com.s.ee.DataSink
        public final void handle(Chain chain, Object content) {
            DataSink.Defaults.dispatch(this, chain, (SdkContext) content);
        }

        @Override // com.s.ee.DataSink
        public final void process(SdkContext context) {
            TransactionContext transactionContext = (TransactionContext) context;
            Map<Combination, Kernel> kernelMap = DefaultEntryPoint.this.kernels;
            Map supported = new LinkedHashMap();
            for (Map.Entry entry : kernelMap.entrySet()) {
                if (transactionContext.processingData().candidates.contains(((Combination) entry.getKey()).identifier)) {
                    supported.put(entry.getKey(), entry.getValue());
                }
            }
            Kernel kernel = null;
            if (!supported.keySet().isEmpty()) {
                Object[] details = {((Combination) CollectionsKt.first(supported.keySet())).name};
                kernel = (Kernel) supported.get(CollectionsKt.first(supported.keySet()));
            }
            if (kernel == null) {
                ErrorHandler.Defaults.endWithError((ErrorHandler) context, 0, null, false, 7);
                return;
            }
            kernel.activate(transactionContext);
        }
    }

    final class RestartingListener implements TransactionListener {
        private static final byte[] decodeKey = {};
        private static final int decodeSeed = 236;
        private final TransactionListener delegate;

        public RestartingListener(TransactionListener listener) {
            this.delegate = listener;
        }

        @Override // com.gardatia.transaction.TransactionListener
        public final void requestDataStorage(DataStorageRequest dataStorageRequest, Function1<? super DataStorageResponse, Unit> function1) {
            this.delegate.requestDataStorage(dataStorageRequest, function1);
        }

        @Override // com.gardatia.transaction.TransactionListener
        public final void onComplete(TransactionContext context, TransactionOutcome transactionOutcome) {
            try {
                OutcomeType type = transactionOutcome.getType();
                int[] switchMap = OutcomeSwitchMap.$SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType;
                int index;
                try {
                    byte first = 0;
                    byte second = first;
                    Object[] out = new Object[1];
                    decodeString(first, second, (byte) second, out);
                    index = (Integer) OutcomeType.class.getMethod((String) out[0], null).invoke(type, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                switch (switchMap[index]) {
                    case 1: {
                        Object[] details = {transactionOutcome, transactionOutcome.getParams().getStart()};
                        context.abort();
                        ProcessingData processingData = context.processingData();
                        processingData.restart = true;
                        processingData.candidates.clear();
                        processingData.reset();
                        context.processingData().outcomeParameters = transactionOutcome.getParams();
                        DefaultEntryPoint entryPoint = DefaultEntryPoint.this;
                        context.run(new Pipeline().append(entryPoint.new AccountsStep()).append(new ProtocolActivationStep()).append(new CardDetectionStep()).append(new CombinationSelectionStep()).append(entryPoint.new KernelActivationStep()), entryPoint.new RestartingListener(context.listener()));
                        return;
                    }
                    case 2: {
                        Object[] details = {transactionOutcome, transactionOutcome.getParams().getStart()};
                        context.processingData().reset();
                        DefaultEntryPoint.this.selectNext(context);
                        return;
                    }
                    case 3:
                        transactionOutcome.getParams().getStart();
                        break;
                    default:
                        break;
                }
                context.listener().onComplete(context, transactionOutcome);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        @Override // com.gardatia.transaction.TransactionListener
        public final void requestExtendedLogging(ExtendedLoggingDataRequest extendedLoggingDataRequest, Function1<? super ExtendedLoggingDataResponse, Unit> function1) {
            this.delegate.requestExtendedLogging(extendedLoggingDataRequest, function1);
        }

        @Override // com.gardatia.transaction.TransactionListener
        public final TerminalCAPublicKey requestCaPublicKey(TransactionContext context, String str, String str2) {
            return this.delegate.requestCaPublicKey(context, str, str2);
        }

        @Override // com.gardatia.transaction.TransactionListener
        public final void onUiRequest(TransactionContext context, UiRequest uiRequest) {
            this.delegate.onUiRequest(context, uiRequest);
        }

        // Decodes an obfuscated string into out[0].
        private static void decodeString(byte b, int i, short s, Object[] out) {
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
    public final void startFullFlow(TransactionContext context) {
        Pipeline pipeline = new Pipeline<>().append(new AccountsStep()).append(new ProtocolActivationStep()).append(new CombinationSelectionStep()).append(new KernelActivationStep());
        context.processingData().restart = true;
        context.run(pipeline, new RestartingListener(context.listener()));
    }

    @Override // com.gardatia.entrypoint.EntryPoint
    public final void startWithoutSelection(TransactionContext context) {
        context.run(new Pipeline().append(new PassThroughStep()).append(new LengthCheckStep()).append(new KernelActivationStep()));
    }

    @Override // com.gardatia.entrypoint.EntryPoint
    public final void registerKernel(Combination combination, Kernel kernel) {
        this.kernels.put(combination, kernel);
    }

    @Override // com.gardatia.entrypoint.EntryPoint
    public final void start(TransactionContext context) {
        context.run(new Pipeline().append(new PassThroughStep()).append(new AccountsStep()).append(new PreprocessingStep()).append(new ProtocolActivationStep()).append(new CardDetectionStep()).append(new CombinationSelectionStep()).append(new KernelActivationStep()), new RestartingListener(context.listener()));
    }

    @Override // com.gardatia.entrypoint.EntryPoint
    public final void selectNext(TransactionContext context) {
        context.run(new Pipeline().append(new AccountsStep()).append(new CombinationSelectionStep()).append(new KernelActivationStep()), new RestartingListener(context.listener()));
    }
}

package com.s.gd;

import com.galvevik.cvm.CvmOutcome;
import com.s.context.KernelContext;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.gt.Service;
import com.s.gt.TerminalHost;
import com.s.kernel.DataStore;
import com.s.kernel.KernelData;
import com.s.message.Message;
import com.s.model.ByteInfo;
import com.s.model.Identifier;
import com.sdk.tlv.TransactionTlvsKt;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.zaldanix.context.ServiceContext;
import com.zaldanix.model.TagFactory;
import com.zaldanix.pipeline.Pipeline;
import java.util.Optional;

/**
 * Cardholder verification by the card's CVM list (8E, EMV Book 3, 10.5), before CvmStep: the
 * assessments of this package run on stores made from the card's data, the transaction (9C, 9F02,
 * 5F2A), the transaction's TVR (95) and CVM results (9F34), and the terminal's CVM capabilities
 * (its qualifiers and capabilities, as 9F33). The TVR they give goes back to the transaction and
 * the CVM results to its own data objects (terminalTlvs); these are handed on as the CVM outcome
 * that CvmStep reads: a signature as signature required, no CVM as fallback to no CVM allowed, any
 * other CVM as neither. A CVM list that is not well formed leaves no CVM outcome, so CvmStep ends
 * the transaction.
 * processingData().cvmHandler is this run, on the data as it then stands.
 */
public final class CvmListStep implements DataSink<Object> {

    @Override
    public void process(SdkContext<Object> context) {
        ProcessingData data = context.processingData();
        data.cvmHandler = () -> run(context);
        data.cvmHandler.execute();
        context.proceed();
    }

    private static void run(SdkContext<?> context) {
        ProcessingData data = context.processingData();
        KernelData kernel = new KernelData();
        kernel.transactionFlow.initialize();
        for (String tag : new String[] {"82", "8E", "9F42"}) {
            Tlv tlv = data.findTlv(tag);
            if (tlv != null && tlv.getContent() != null) {
                kernel.getPrimaryStore().put(TagFactory.create(Integer.parseInt(tag, 16), tlv.getContent()));
            }
        }
        TransactionData transaction = context.getTransactionData();
        DataStore terms = kernel.getSecondaryStore();
        for (String tag : new String[] {"9C", "9F02", "5F2A"}) {
            terms.put(TagFactory.create(Integer.parseInt(tag, 16), TransactionTlvsKt.buildTlv(transaction, tag).getContent()));
        }
        terms.put(TagFactory.create(0xDF812D, new byte[3]));
        TerminalTransactionQualifiers qualifiers = data.getTerminalTransactionQualifiers();
        int cvmCapability = (qualifiers.isOnlinePinSupported() ? 0x40 : 0) | (qualifiers.isSignatureSupported() ? 0x20 : 0)
                | (context.getConfig().getTerminalConfiguration().getCapabilities().isNoCvmRequired() ? 0x08 : 0);
        DataStore results = kernel.getTertiaryStore();
        results.put(TagFactory.create(0x9F33, new byte[] {0, (byte) cvmCapability, 0}));
        Tlv given = data.findTlv("9F34");
        results.put(TagFactory.create(0x9F34, given != null ? given.getContent() : new byte[3]));
        results.put(TagFactory.create(0x95, data.verificationResults().toByteArray()));

        Pipeline pipeline = new KernelPipeline(new KernelContext(kernel));
        if ((Boolean) new CvmSupportAssessment(pipeline).performAssessment()
                && (Boolean) new CvmListAssessment(pipeline).performAssessment()) {
            if (((Optional<?>) new CardDataErrorAssessment(pipeline).performAssessment()).isPresent()) {
                return;
            }
            new CvmRuleLoop(pipeline).performAssessment();
        }
        byte[] cvmResults = results.findByKey(0x9F34).getData().toBytes();
        data.terminalTlvs().remove(given);
        data.terminalTlvs().add(new Tlv("9F34", cvmResults));
        byte[] tvr = results.findByKey(0x95).getData().toBytes();
        for (int i = 0; i < tvr.length; i++) {
            for (ByteInfo.Bit bit : ByteInfo.Bit.values()) {
                data.verificationResults().getByteInfoList().get(i).set(bit, (tvr[i] & bit.getMask()) != 0);
            }
        }
        int method = cvmResults[0] & 0x3F;
        boolean failed = cvmResults[2] == 0x01;
        data.setCvmOutcome(new CvmOutcome((byte) (method == 0x1E ? 0x80 : (method == 0x1F || method == 0x3F) && !failed ? 0x20 : 0)));
    }

    /** The assessments take the kernel's data from a pipeline; they send it no message. */
    private static final class KernelPipeline implements Pipeline {
        private final ServiceContext context;

        KernelPipeline(ServiceContext context) {
            this.context = context;
        }

        @Override
        public ServiceContext getContext() {
            return context;
        }

        @Override
        public void register(Service service) {
        }

        @Override
        public void prestartAll() {
        }

        @Override
        public void process(Message message) {
        }

        @Override
        public void alias(Identifier alias, Identifier proc) {
        }

        @Override
        public Message awaitResult(Message request) {
            return null;
        }

        @Override
        public void bind(Identifier serviceName, Identifier proc) {
        }

        @Override
        public TerminalHost getTerminal() {
            return null;
        }
    }
}

/*
 * Checks the card data read during the transaction before handing off to the FollowUpStep. A
 * missing result tag at key 40742 ends with a CARD_DATA_MISSING outcome. A rejected policy block
 * at key 14647572 ends with CARD_DATA_ERROR, subject to the flag on the cryptogram info tag. On
 * the normal path in extended mode, it fills the unpredictable-number request at key 87 with
 * values derived from card and terminal tags. Error outcomes go out through sendError, using the
 * builder registered for the current command.
 */
package com.zalratec.steps;

import com.zalratec.builders.MessageBuilders;
import com.zalratec.codec.ByteUtils;
import com.zalratec.codec.Bytes;
import com.zalratec.commands.CommandDefinition;
import com.zalratec.errors.ErrorIndication;
import com.zalratec.flow.Step;
import com.zalratec.kernel.Kernel;
import com.zalratec.kernel.ProcessingState;
import com.zalratec.message.ProcessMessage;
import com.zalratec.outgoing.OutcomeMessageBuilder;
import com.zalratec.response.ResponseMessage;
import com.sdk.session.SessionContext;
import com.zalratec.store.DataStores;
import com.zalratec.store.TagStore;
import com.s.kernel.TransactionFlow;
import com.zalratec.tags.CaKeyIndexTag;
import com.zalratec.tags.ControlDataTag;
import com.zaldanix.model.ControlFlags;
import com.zalratec.tags.CryptogramInfoTag;
import com.zalratec.tags.DataTag;
import com.zaldanix.model.DeviceModeBlock;
import com.zalratec.tags.ResultTag;
import com.zalratec.tags.StatusBytesTag;
import com.zaldanix.model.TerminalRegistry;
import com.zalratec.tags.TimeTag;
import com.zaldanix.model.UnpredictableNumberRequest;
import com.s.hs.InstanceCache;

public final class CardDataCheckStep implements Step {
    private InstanceCache sdkInfo = InstanceCache.forComponent("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
    private Kernel kernel;
    private TagStore terminalStore,
            cardDataStore, configStore;
    private TransactionFlow processor;

    private FollowUpStep next;

    public CardDataCheckStep(Kernel stripe, FollowUpStep handler) {
        this.kernel = stripe;
        this.terminalStore = ((DataStores) stripe.dataStores()).terminalData();
        this.cardDataStore = ((DataStores) stripe.dataStores()).cardData();
        this.configStore = ((DataStores) stripe.dataStores()).configData();
        this.processor = ((DataStores) stripe.dataStores()).outcomeBuilder;
        this.next = handler;

    }

    @Override
    public final void process(ProcessMessage processMessage, ProcessingState ctx, ResponseMessage responseMessage) {
        SessionContext context = (SessionContext) ctx;
        ResultTag msdTransactionResultTag = (ResultTag) cardDataStore.findByKey(40742);
        CryptogramInfoTag tr2 = (CryptogramInfoTag) cardDataStore.findByKey(40743);
        DeviceModeBlock caPolicy = (DeviceModeBlock) terminalStore.findByKey(14647572);
        ControlFlags ctrl = (ControlFlags) terminalStore.findByKey(149);
        Bytes pdol = configStore.findByKey(14647597).getData();

        // Only the result tag is checked for absence; the other tags read above are used as if
        // present.
        if (msdTransactionResultTag == null) {
            processor.reset();
            processor.outcome.applyHoldTime(pdol);
            TerminalRegistry table = processor.buildOutcome(ErrorIndication.CARD_DATA_MISSING);
            sendError(table, context, responseMessage);
            return;
        }

        // When the cryptogram info is flagged, rejection fails the step only if the policy was
        // also requested. Otherwise this branch proceeds without populating the request.
        if (tr2.isFlagged()) {
            if (caPolicy.isRequested() && caPolicy.isRejected()) {
                processor.reset();
                processor.outcome.applyHoldTime(pdol);
                TerminalRegistry table = processor.buildOutcome(ErrorIndication.CARD_DATA_ERROR);
                sendError(table, context, responseMessage);
            } else
                next.proceed(processMessage, context, responseMessage);
        } else if (caPolicy.isRejected()) {
            processor.reset();
            processor.outcome.applyHoldTime(pdol);
            TerminalRegistry table = processor.buildOutcome(ErrorIndication.CARD_DATA_ERROR);
            sendError(table, context, responseMessage);
        } else {
            if (ctrl.isExtendedMode()) {
                UnpredictableNumberRequest ch1Data = (UnpredictableNumberRequest) cardDataStore.findByKey(87);

                // The request is populated only when key 87 exists; without it the step proceeds
                // unchanged.
                if (ch1Data != null) {
                    DataTag mtd2Summary = (CaKeyIndexTag) cardDataStore.findByKey(143);
                    // A missing key 143 passes null to populate rather than failing the step.
                    Bytes mtd2 = mtd2Summary != null ? mtd2Summary.getData() : null;
                    Bytes contData = ((ControlDataTag) terminalStore.findByKey(14648071)).getData();

                    // The status bytes must hold at least four bytes: ByteUtils.toInt combines
                    // bytes 2 and 3, and byte 1 is read as an unsigned value.
                    byte[] mscvm = ((StatusBytesTag) cardDataStore.findByKey(14648066)).getData().toByteArray();
                    int msctDv = ByteUtils.toInt(new byte[]{mscvm[2], mscvm[3]});
                    int msccvrDv = ByteUtils.toUnsignedInt(mscvm[1]);

                    long contVal = ByteUtils.toLong(((TimeTag) terminalStore.findByTagId(Integer.valueOf(14648070))).getData().toByteArray());
                    // The time value is divided by ten and capped at 999. For example, 4567 gives
                    // 456, and 12000 gives 999 because 1200 exceeds 999.
                    int mcdvmoeDv = contVal / 10L > 999L ? 999 : (int) Math.floor(contVal / 10d);

                    ch1Data.populate(mtd2, contData, msctDv, msccvrDv, mcdvmoeDv);
                }
            }

            next.proceed(processMessage, context, responseMessage);
        }
    }

    /**
     * Sends the prepared outcome and completes the response, clearing no session state. It throws
     * SecurityException when no builder is registered for the current command.
     */
    private void sendError(TerminalRegistry table, SessionContext context, ResponseMessage responseMessage) {
        CommandDefinition transaction = context.currentMessage.getDefinition();

        if (MessageBuilders.registry.containsKey(transaction)) {
            ProcessMessage msg = ((OutcomeMessageBuilder) MessageBuilders.registry.get(transaction)).buildMessage(
                    context.currentMessage.getBody(),
                    table,
                    false
            );

            kernel.send(msg);

            responseMessage.complete();

        } else {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }

    }


}

/*
 * Starts record reading when the start event arrives. If the terminal store holds an incomplete
 * progress entry, it sends the first READ RECORD through ReadRecordHandler and moves the machine
 * to the record state. It then stores a fresh EnableFlag and enables it only when both the card's
 * interchange profile and the terminal flags report CDA support; otherwise it marks ODA as not
 * performed. A missing or complete progress entry leads instead to a card data error outcome sent
 * through the registered ProcessMessageBuilder.
 */
package com.s.readrecord;

import com.s.builder.MessageBuilders;
import com.s.transport.Channel;
import com.s.core.Services;
import com.zaldanix.model.InterchangeProfile;
import com.s.dataobjects.DataObjectList;
import com.s.dataobjects.DataObjects;
import com.zaldanix.model.EnableFlag;
import com.s.dataobjects.ReadRecordProgress;
import com.zaldanix.model.StatusFlags;
import com.zaldanix.model.ControlFlags;
import com.s.errors.ErrorType;
import com.s.step.MessageHandler;
import com.s.model.Identifier;
import com.s.message.Message;
import com.s.process.ProcessMessageBuilder;
import com.s.state.StateMachine;
import com.s.store.DataStore;
import com.s.store.OutcomeBuilder;
import com.s.store.TransactionData;

/**
 * Sends the first READ RECORD and moves to the record state, or sends a card data error outcome when
 * there is nothing left to read.
 */
public final class StartReadRecordHandler extends MessageHandler {

    private ReaderContext context;

    private StateMachine stateMachine;

    private ReadRecordHandler readRecordHandler;

    public StartReadRecordHandler(Services services, ReadRecordHandler visaReadRecordedDataHandler) {
        super(services);
        this.readRecordHandler = visaReadRecordedDataHandler;
    }

    @Override
    public final void handle(Message message,
                             Channel terminal, StateMachine actionAnalyzedDataSender) {
        this.context = (ReaderContext) terminal;
        this.stateMachine = actionAnalyzedDataSender;

        DataStore card = ((TransactionData) services.data()).terminalData();
        OutcomeBuilder activities = ((TransactionData) services.data()).outcomes;
        DataStore data = ((TransactionData) services.data()).cardData();

        ReadRecordProgress progress = (ReadRecordProgress) card.get(-16777203);

        // A null progress entry takes the same error path as one that is already complete.
        if (progress != null && !progress.isComplete()) {
            // The command is sent before the transition, so its response arrives in the record
            // state, where RecordResponseHandler is registered.
            this.readRecordHandler.handle(message, terminal, actionAnalyzedDataSender);
            this.stateMachine.transitionTo(this.context.states.recordState());

            InterchangeProfile profile = (InterchangeProfile) data.get(130);
            StatusFlags customer = (StatusFlags) card.get(40755);
            // A new flag is stored on each start, so a flag enabled by a previous run does not
            // carry over.
            EnableFlag usePostGenAC = (EnableFlag) DataObjects.create(-16777197);

            card.put(usePostGenAC);
            // Both checks must be true; if either is false, the flag stays as created and entry
            // 149 records that ODA was not performed.
            if (profile.isCdaSupported() && customer.isCdaSupported()) {
                usePostGenAC.setEnabled(true);
                return;
            }

            ((ControlFlags) card.get(149)).setOdaNotPerformed();
            return;
        }

        DataObjectList cardAuthenticationRegistry1 = activities.forError(ErrorType.CARD_DATA_ERROR);
        Identifier aid = this.context.kernelConfiguration.kernelId();
        if (MessageBuilders.REGISTRY.containsKey(aid)) {
            Message outcome = ((ProcessMessageBuilder) MessageBuilders.REGISTRY.get(aid))
                    .build(this.context.kernelConfiguration.session(), cardAuthenticationRegistry1, false);
            services.send(outcome);
            return;
        }

        // Reached only when no builder is registered for the kernel identifier, so no outcome is
        // sent.
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }
}

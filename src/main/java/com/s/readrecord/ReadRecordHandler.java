/*
 * Sends one READ RECORD command for the record that the shared progress entry names next, and
 * advances that progress. It reads the progress entry from the terminal data store and turns the
 * locator's SFI and record number into two one-byte data objects. It stores the locator in the
 * shared ReaderContext and passes the command to sendCommand with the response event identifier
 * and the session. StartReadRecordHandler and RecordResponseHandler each call it to request a
 * record.
 */
package com.s.readrecord;

import com.s.apdu.Instruction;
import com.s.transport.Channel;
import com.s.core.Services;
import com.s.dataobjects.DataObjectList;
import com.s.dataobjects.DataObjects;
import com.s.dataobjects.ReadRecordProgress;
import com.s.step.MessageHandler;
import com.s.model.Identifier;
import com.s.message.Message;
import com.s.record.RecordLocator;
import com.s.state.StateMachine;
import com.s.step.StepContext;
import com.s.store.DataStore;
import com.s.store.TransactionData;

/**
 * Sends READ RECORD for the next record to read.
 */
public final class ReadRecordHandler extends MessageHandler {

    private DataStore terminalData;

    private ReaderContext context;

    public ReadRecordHandler(Services services) {
        super(services);
    }

    @Override
    public final void handle(Message message,
                             Channel terminal,
                             StateMachine actionAnalyzedDataSender)
    {
        this.context = (ReaderContext) terminal;
        // The progress entry is found under a fixed key in the terminal store, and that store is
        // kept in terminalData as a side effect of the lookup; nextRecord supplies the locator to
        // request.
        RecordLocator record = ((ReadRecordProgress) (this.terminalData = ((TransactionData) services.data())
                .terminalData()).get(-16777203)).nextRecord();
        DataObjectList cardAuthenticationRegistry2 = new DataObjectList();
        cardAuthenticationRegistry2.add(DataObjects.create(-16777191, new byte[]{record.sfi()}));
        cardAuthenticationRegistry2.add(DataObjects.create(-16777190, new byte[]{record.recordNumber()}));

        // advance is called only after sfi and recordNumber have been copied into the parameter
        // list, so whatever it changes does not alter the command being sent.
        record.advance();
        // StatusTerminal later reads the SFI from this field and throws if it is still null, so it
        // must be set before any response is parsed.
        this.context.record = record;
        Instruction command = Instruction.READ_RECORD;
        Identifier aid = this.context.events.responseEvent();
        StepContext stepContext = this.context;
        sendCommand(command, aid, stepContext, stepContext.kernelConfiguration.session(), cardAuthenticationRegistry2);
    }
}

package com.s.response;

import com.s.core.Services;
import com.s.dataobjects.DataObjectList;
import com.s.errors.ErrorDetail;
import com.s.gr.Parser;
import com.s.message.Message;
import com.s.payload.ErrorResultPayload;
import com.s.result.OperationResult;
import com.s.state.StateMachine;
import com.s.step.MessageHandler;
import com.s.store.DataStore;
import com.s.store.OutcomeBuilder;
import com.s.store.TransactionData;
import com.s.transport.Channel;
import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.model.Terminal2;

import java.util.List;

/**
 * Base of a kernel step's handlers of a card command's answer: an L1 error, a status word other than
 * 9000, a response that does not parse, or the data objects read from it.
 */
public abstract class ResponseHandler extends MessageHandler {

    private final Parser parser;
    protected OutcomeBuilder outcomes;
    /** The terminal side's results and the kernel's own objects. */
    protected DataStore kernelData;
    protected DataStore configData;
    /** The card's data. */
    protected DataStore recordData;
    protected Message message;
    protected Channel context;
    protected StateMachine stateMachine;
    protected Response response;

    protected ResponseHandler(Services services, Parser parser) {
        super(services);
        this.parser = parser;
    }

    @Override
    public final void handle(Message message, Channel channel, StateMachine machine) {
        this.message = message;
        this.context = channel;
        this.stateMachine = machine;
        TransactionData data = (TransactionData) services.data();
        this.outcomes = data.outcomes;
        this.kernelData = data.terminalData();
        this.configData = data.configData();
        this.recordData = data.cardData();

        Object answer = message.getListener();
        if (answer instanceof ErrorResultPayload) {
            onError(((ErrorResultPayload) answer).result);
            return;
        }
        ApduResponse2 apdu = answer instanceof ApduResponse2 ? (ApduResponse2) answer
                : answer instanceof byte[] ? new ApduResponse2((byte[]) answer) : null;
        if (apdu == null) {
            onError(OperationResult.TRANSMISSION_ERROR);
            return;
        }
        this.response = new Response(apdu);
        if (!apdu.success) {
            byte[] sw = apdu.statusWord;
            onStatusError(sw != null && sw.length == 2 ? (short) (((sw[0] & 0xFF) << 8) | (sw[1] & 0xFF)) : 0);
            return;
        }
        List<Terminal2> records;
        try {
            records = parser.parse(apdu);
        } catch (Exception e) {
            onFailure();
            return;
        }
        onRecords(records);
    }

    /** Sends the step's closing message: the outcome data (null when none) and whether it completed. */
    protected final void finish(DataObjectList outcome, boolean completed) {
        services.send(buildMessage(outcome, completed));
    }

    public abstract void onStatusError(short statusWord);

    public abstract void onFailure();

    public abstract void onError(ErrorDetail detail);

    public abstract void onRecords(List<Terminal2> records);

    public abstract Message buildMessage(DataObjectList outcome, boolean completed);

    /** The card's answer: its data (without the status word). */
    public static final class Response {
        public final byte[] data;
        private final ApduResponse2 apdu;

        Response(ApduResponse2 apdu) {
            this.apdu = apdu;
            this.data = apdu.payload;
        }

        /** A record template ('70'). */
        public boolean hasValidFormat() {
            return apdu.hasTag70();
        }
    }
}

/*
 * Base for handlers of a card command's result; handle stores the request, terminal and callback,
 * then routes the result. A successful APDU response has its tags read by a CardTagReader and
 * passed to handleTags. A failed status word goes to onStatusCode and a tag-reading exception to
 * onFailure. An ErrorResult's error, or any other result type, goes to handleCommandError.
 * Subclasses end a flow with finish.
 */
package com.zaldanix.tags;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.callback.ResponseCallback;
import com.s.hs.InstanceCache;
import com.zaldanix.data.DataManager;
import com.zaldanix.data.DataManagers;
import com.s.kernel.TransactionFlow;
import com.zaldanix.environment.Environment;
import com.zaldanix.environment.TerminalContext;
import com.zaldanix.error.ErrorCode;
import com.zaldanix.handler.ResponseHandler;
import com.zaldanix.model.Terminal2;
import com.zaldanix.model.TerminalRegistry;
import com.zaldanix.parser.TagParser;
import com.zaldanix.request.Request;
import com.zaldanix.request.RequestResult;
import com.zaldanix.result.ApduResult;
import com.zaldanix.result.ErrorResult;
import com.zaldanix.util.ByteUtils;

import java.util.List;

public abstract class CardResponseHandler implements ResponseHandler {
    public TransactionFlow config;
    public Environment environment;
    public InstanceCache instanceCache;
    public Request request;
    public TerminalContext terminal;
    public DataManager terminalStore;
    public ResponseCallback callback;
    public DataManager secondaryStore;
    public DataManager dataStore;
    public ApduResponse2 response;
    private final CardTagReader cardTagReader;

    public CardResponseHandler(Environment environment, TagParser tagDataParser) {
        this.instanceCache = InstanceCache.get("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
        this.environment = environment;
        // All stores come from the environment's DataManagers; the tag and card stores are the
        // ones handed to the CardTagReader.
        this.config = ((DataManagers) environment.getDataManagers()).transactionFlow;
        this.terminalStore = ((DataManagers) this.environment.getDataManagers()).getTagDataManager();
        this.secondaryStore = ((DataManagers) this.environment.getDataManagers()).getSecondaryDataManager();
        this.dataStore = ((DataManagers) this.environment.getDataManagers()).getCardDataManager();
        this.cardTagReader = new CardTagReader(this.terminalStore, this.dataStore, tagDataParser);
    }

    @Override
    public final void handle(Request request, TerminalContext terminal, ResponseCallback callback) {
        // Each call overwrites these fields, and finish uses the callback set here, so finish must
        // not run before handle.
        this.callback = callback;
        this.request = request;
        this.terminal = terminal;
        RequestResult result = request.getResult();
        if (result instanceof ApduResult) {
            this.response = ((ApduResult) result).response;
            if (!this.response.success) {
                ApduResponse2 failedResponse = this.response;
                // The cast to short turns a status value of 0x8000 or more negative.
                onStatusCode(failedResponse.statusWord != null ? (short) ByteUtils.toInt(failedResponse.statusWord) : (short) 0);
                return;
            }

            List<Terminal2> list;
            try {
                // Any exception from reading, including the ReaderException for an already stored
                // tag, ends in onFailure, and handleTags is not called.
                list = this.cardTagReader.readTags(this.response);
            } catch (Exception e) {
                onFailure();
                return;
            }
            handleTags(list);

        } else if (result instanceof ErrorResult) {
            handleCommandError(((ErrorResult) result).error);
        } else {
            // A result that is neither an ApduResult nor an ErrorResult is reported as a
            // transmission error.
            handleCommandError(ErrorCode.TRANSMISSION_ERROR);
        }
    }

    /**
     * Sends the subclass's final request before calling onHandled.
     */
    protected final void finish(TerminalRegistry registry, boolean flag) {
        this.environment.send(createFinalRequest(registry, flag));
        this.callback.onHandled();
    }

    public abstract void onFailure();

    public abstract Request createFinalRequest(TerminalRegistry registry, boolean flag);

    public abstract void handleTags(List<Terminal2> tags);

    public abstract void handleCommandError(ErrorCode errorCode);

    public abstract void onStatusCode(short statusWord);
}

/*
 * Handles each READ RECORD response of the step. The three error callbacks turn a status word, a
 * parse failure or an error detail into an outcome list and call finish with completed false.
 * onRecords merges the parsed records into recordData, and adds to the authentication data when
 * that is enabled. It then checks whether a fixed set of data objects is present, and either calls
 * ReadRecordHandler for the next record or finishes with true. buildMessage finds the
 * ProcessMessageBuilder registered for the kernel identifier.
 */
package com.s.readrecord;

import com.s.builder.MessageBuilders;
import com.s.ep.ByteBuffer2;
import com.s.core.Services;
import com.zaldanix.model.Terminal2;
import com.s.dataobjects.DataObjectList;
import com.zaldanix.model.SessionFlags;
import com.zaldanix.model.EnableFlag;
import com.s.dataobjects.ReadRecordProgress;
import com.s.dataobjects.StaticDataToAuthenticate;
import com.zaldanix.model.ControlFlags;
import com.s.errors.ErrorDetail;
import com.s.errors.ErrorType;
import com.s.model.Identifier;
import com.s.hs.InstanceCache;
import com.s.message.Message;
import com.s.gr.Parser;
import com.s.process.ProcessMessageBuilder;
import com.s.response.ResponseHandler;
import com.s.store.OutcomeBuilder;
import com.zaldanix.tlv.TlvParser;

import java.util.Arrays;
import java.util.List;

/**
 * Handles READ RECORD responses and requests the next record until all records are read.
 */
public final class RecordResponseHandler extends ResponseHandler {

    private final InstanceCache logger = InstanceCache.create("ContactlessReaderSdk::core",
            getClass().getSimpleName(), "3.0.6");
    private ReadRecordHandler readRecordHandler;

    public RecordResponseHandler(Services services, ReadRecordHandler visaReadRecordedDataHandler, Parser dataBuilder) {
        super(services, dataBuilder);
        this.readRecordHandler = visaReadRecordedDataHandler;
    }

    @Override
    public final void onStatusError(short statusWord) {
        DataObjectList cardAuthenticationRegistry1 = this.outcomes.forStatus(ErrorType.STATUS_BYTES, statusWord);
        finish(cardAuthenticationRegistry1, false);
    }

    @Override
    public final void onFailure() {
        OutcomeBuilder activities = this.outcomes;
        ErrorType aErrorRegistry = ErrorType.PARSING_ERROR;
        // Only the parsing-error path calls reset before building its outcome; the status and
        // detail paths do not.
        activities.reset();
        DataObjectList cardAuthenticationRegistry1 = activities.forError(aErrorRegistry);
        finish(cardAuthenticationRegistry1, false);
    }

    @Override
    public final void onError(ErrorDetail detail) {
        DataObjectList cardAuthenticationRegistry1 = this.outcomes.forDetail(detail);
        finish(cardAuthenticationRegistry1, false);
    }

    @Override
    public final void onRecords(List<Terminal2> list) {
        ReaderContext readerContext = (ReaderContext) this.context;
        // The key matches the EnableFlag that StartReadRecordHandler creates and stores when
        // reading starts.
        EnableFlag usePostGenAC = (EnableFlag) this.kernelData.get(-16777197);
        SessionFlags transactionInfo1 = (SessionFlags) this.configData.get(14647579);
        ReadRecordProgress progress = (ReadRecordProgress) this.kernelData.get(-16777203);

        // Records are merged before the presence check below, so the check also sees tags from
        // this response.
        this.recordData.addAll(list);

        StaticDataToAuthenticate amountAuthorisedDataAddingProcessor = (StaticDataToAuthenticate) this.kernelData
                .get(-16777195);

        ControlFlags dataNeededState = (ControlFlags) this.kernelData.get(149);

        amountAuthorisedDataAddingProcessor.value().toHex();

        // Authentication data is collected only when the flag is enabled and the progress entry
        // marks the current record for authentication.
        if (usePostGenAC.isEnabled() && progress.isForAuthentication()) {
            StatusTerminal sfiSupplier = new StatusTerminal(readerContext);
            // The branch depends on the SFI of the record just requested: SFI 2 takes the first
            // path and appends the value of the first parsed object, while SFI 11 takes the second
            // path and appends the raw response.
            if (sfiSupplier.getCount() <= 10) {
                try {
                    List<Terminal2> records = TlvParser.parseList(ByteBuffer2.wrap(this.response.data), null);
                    // An empty parse result makes get(0) throw, which the catch turns into a
                    // failed authentication, just like a parse error.
                    amountAuthorisedDataAddingProcessor.append(records.get(0).getData(), dataNeededState::setAuthenticationFailed);
                } catch (Exception e) {
                    dataNeededState.setAuthenticationFailed();
                }
            } else {
                // Starts empty so that an empty buffer is still appended, with the failure
                // callback, when the response is rejected.
                ByteBuffer2 collected = ByteBuffer2.allocate(0);
                try {
                    List<Terminal2> records = TlvParser.parseList(ByteBuffer2.wrap(this.response.data), null);
                    // The raw response is accepted only if it parses to exactly one object and
                    // hasValidFormat holds.
                    if (records.size() != 1 || !this.response.hasValidFormat()) {
                        dataNeededState.setAuthenticationFailed();
                    } else {
                        collected.append(ByteBuffer2.wrap(this.response.data));
                    }
                } catch (Exception e) {
                    dataNeededState.setAuthenticationFailed();
                }

                amountAuthorisedDataAddingProcessor.append(collected, () -> {
                    dataNeededState.setAuthenticationFailed();
                });
            }
        }

        // The presence check runs only when the flag is disabled and isThirdFlag is false.
        if (!usePostGenAC.isEnabled() && !transactionInfo1.isThirdFlag()) {
            // All eleven data objects must have been read from the card.
            long presentCount = Arrays.stream(new int[]{24356, 90, 24372, 40711, 142, 40717, 40718, 40719,
                    24360, 87, 140}).filter(tag -> this.recordData.get(tag) != null).count();
            // A count of 10, with any one tag missing, leaves the progress entry unmarked.
            if (presentCount == 11L) {
                progress.setMandatoryDataPresent();
            }
        }

        // A new request is sent from inside the response handler, so the machine stays in the
        // record state until the progress entry reports completion; only then does finish run,
        // with no outcome list and true.
        if (!progress.isComplete()) {
            this.readRecordHandler.handle(this.message, this.context, this.stateMachine);
        } else {
            finish(null, true);
        }
    }

    @Override
    public final Message buildMessage(DataObjectList cardAuthenticationRegistry1, boolean completed) {
        ReaderContext readerContext = (ReaderContext) this.context;
        Identifier aid = readerContext.kernelConfiguration.kernelId();
        if (MessageBuilders.REGISTRY.containsKey(aid)) {
            return ((ProcessMessageBuilder) MessageBuilders.REGISTRY
                    .get(aid)).build(readerContext.kernelConfiguration.session(), cardAuthenticationRegistry1, completed);
        }

        // Reached only when no builder is registered for the kernel identifier; no message is
        // returned.
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }

}

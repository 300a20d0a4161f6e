/*
 * Builds the terminal-facing outcome that ends a transaction step. initialize creates the outcome
 * data objects through TagFactory and a RequestBuilder that reports back to this flow; it must run
 * before any completeWith method, whose fields are null until then. Each completeWith method sets
 * status, start point and flags on the outcome parameter set, routes the reason through the error
 * indication, then builds, and acceptResult stores the result in the tertiary store.
 */
package com.s.kernel;

import com.s.model.CommandSet;
import com.s.model.ErrorIndication;
import com.zaldanix.model.OutcomeParameterSet;
import com.s.model.ResultTree;
import com.zaldanix.model.TagFactory;
import com.zaldanix.model.TerminalRegistry;
import com.zaldanix.model.UserInterfaceRequest;
import com.s.result.OutcomeResult;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.s.result.OperationResult;
import com.s.outcome.StartPoint;
import com.s.hm.StopReason;
import com.s.dx.ByteCodec;
import com.s.util.Refreshable;
import com.s.util.Releaser;
import com.s.dataobjects.DataObjectList;
import com.s.errors.ErrorDetail;
import com.s.errors.ErrorType;

import java.util.Random;

public final class TransactionFlow implements Refreshable, ResultListener, com.s.store.OutcomeBuilder {
    private final DataStore primaryChannel;
    private final DataStore secondaryStore;
    private final DataStore tertiaryStore;
    public OutcomeParameterSet outcomeParameterSet;
    public ErrorIndication commandRouter;
    public UserInterfaceRequest userInterfaceRequest;
    public CommandSet commandSet;
    public ResultTree resultTree;
    /**
     * Recreated by initialize and shared by every completeWith call, so parts it holds carry over
     * between outcomes until the next initialize.
     */
    public RequestBuilder requestBuilder;
    /** The outcome's CVM part as the CVM steps set it: the outcome parameter set itself. */
    public OutcomeParameterSet cvmState;
    public static int randomSeed;
    public static int randomCounter;

    public TransactionFlow(DataStore primaryChannel, DataStore secondaryChannel, DataStore tertiaryChannel) {
        this.primaryChannel = primaryChannel;
        this.secondaryStore = secondaryChannel;
        this.tertiaryStore = tertiaryChannel;
    }

    public final void initialize() {
        this.outcomeParameterSet = (OutcomeParameterSet)TagFactory.create(14647593);
        this.cvmState = this.outcomeParameterSet;
        this.commandRouter = (ErrorIndication)TagFactory.create(14647573);
        this.userInterfaceRequest = (UserInterfaceRequest)TagFactory.create(14647574);
        this.commandSet = (CommandSet)TagFactory.create(16744710);
        this.commandSet.build(this.commandRouter);
        this.resultTree = (ResultTree)TagFactory.create(16744709);
        this.requestBuilder = new RequestBuilder(this);
    }

    /**
     * Ends the application with stop reason STOP and passes the error indication to the command
     * set's routeBilling; a UI request set by an earlier call on the same builder is still
     * included.
     */
    public final TerminalRegistry completeWithStop() {
        this.outcomeParameterSet.setStatus(OutcomeType.END_APPLICATION);
        this.commandRouter.routeStop(StopReason.STOP);
        this.commandSet.routeBilling(this.commandRouter);
        RequestBuilder builder = this.requestBuilder;
        // The builder has no setter for the parameter set, so each completeWith method assigns the
        // public field; build throws IllegalArgumentException while it is null.
        builder.outcomeParameterSet = this.outcomeParameterSet;
        return builder.withCommandSet(commandSet).build();
    }

    /**
     * Does the same UI message, status, outcome status, flag5 and routing steps as
     * completeWithBilling, in a different order, and adds the UI request to the outcome.
     */
    public final TerminalRegistry completeWithBillingError(OutcomeResult error) {
        this.userInterfaceRequest.setMessage(UiRequest.MessageIdentifier.ERROR_OTHER_CARD);
        this.userInterfaceRequest.setStatus(UiRequest.Status.NOT_READY);
        this.outcomeParameterSet.setStatus(OutcomeType.END_APPLICATION);
        this.outcomeParameterSet.setFlag5(true);
        this.commandRouter.routeBilling(error);
        this.commandRouter.routeError(UiRequest.MessageIdentifier.ERROR_OTHER_CARD);
        RequestBuilder builder = this.requestBuilder;
        builder.outcomeParameterSet = this.outcomeParameterSet;
        return builder.withCommandSet(commandSet).withUserInterface(userInterfaceRequest).build();
    }

    /**
     * Like completeWithStop but with the caller's reason and without routing the error indication
     * into the command set.
     */
    public final TerminalRegistry completeWithStopReason(StopReason reason) {
        this.outcomeParameterSet.setStatus(OutcomeType.END_APPLICATION);
        this.commandRouter.routeStop(reason);
        RequestBuilder builder = this.requestBuilder;
        builder.outcomeParameterSet = this.outcomeParameterSet;
        return builder.withCommandSet(commandSet).build();
    }

    public final TerminalRegistry completeWithBilling(OutcomeResult billingError) {
        this.commandRouter.routeBilling(billingError);
        this.commandRouter.routeError(UiRequest.MessageIdentifier.ERROR_OTHER_CARD);
        this.userInterfaceRequest.setMessage(UiRequest.MessageIdentifier.ERROR_OTHER_CARD);
        this.userInterfaceRequest.setStatus(UiRequest.Status.NOT_READY);
        this.outcomeParameterSet.setFlag5(true);
        this.outcomeParameterSet.setStatus(OutcomeType.END_APPLICATION);
        RequestBuilder builder = this.requestBuilder;
        builder.outcomeParameterSet = this.outcomeParameterSet;
        return builder.withCommandSet(commandSet).
                withUserInterface(userInterfaceRequest).build();
    }

    /**
     * First copies available command-set data objects from the store, then routes billing, the UI
     * error and the status code, such as the status word forStatus receives.
     */
    public final TerminalRegistry completeWithBillingAndCode(OutcomeResult error, short statusCode) {
        this.addPendingChildren();
        this.commandRouter.routeBilling(error);
        this.commandRouter.routeError(UiRequest.MessageIdentifier.ERROR_OTHER_CARD);
        this.commandRouter.routeCode(statusCode);
        this.userInterfaceRequest.setMessage(UiRequest.MessageIdentifier.ERROR_OTHER_CARD);
        this.userInterfaceRequest.setStatus(UiRequest.Status.NOT_READY);
        this.outcomeParameterSet.setStatus(OutcomeType.END_APPLICATION);
        this.outcomeParameterSet.setFlag5(true);

        RequestBuilder builder = this.requestBuilder;
        builder.outcomeParameterSet = this.outcomeParameterSet;
        return builder.withCommandSet(commandSet).
                withUserInterface(userInterfaceRequest).build();
    }

    /**
     * Ends the application asking to try again: UI ready to read with a hold time of three zero
     * bytes, start point B and flag6, with the OperationResult routed as a connect error.
     */
    public final TerminalRegistry completeWithConnect(OperationResult error) {
        this.addPendingChildren();
        this.userInterfaceRequest.setMessage(UiRequest.MessageIdentifier.TRY_AGAIN);
        this.userInterfaceRequest.setStatus(UiRequest.Status.READY_TO_READ);
        this.userInterfaceRequest.setHoldTime(ByteCodec.parseHex("000000"));
        this.outcomeParameterSet.setStatus(OutcomeType.END_APPLICATION);
        this.outcomeParameterSet.setStart(StartPoint.B);
        this.outcomeParameterSet.setFlag6(true);
        this.commandRouter.routeConnect(error);
        this.commandRouter.routeError(UiRequest.MessageIdentifier.TRY_AGAIN);

        RequestBuilder builder = this.requestBuilder;
        builder.outcomeParameterSet = this.outcomeParameterSet;
        return builder.withCommandSet(commandSet).
                withUserInterface(userInterfaceRequest).build();
    }

    /**
     * Unlike the others, sets status SELECT_NEXT with start point C and rebuilds the command set
     * from the error indication after routing billing into it; this call adds no UI request.
     */
    public final TerminalRegistry completeWithSelectNext(OutcomeResult error) {
        this.outcomeParameterSet.setStatus(OutcomeType.SELECT_NEXT);
        this.outcomeParameterSet.setStart(StartPoint.C);
        this.addPendingChildren();
        this.commandRouter.routeBilling(error);
        this.commandSet.build(this.commandRouter);

        RequestBuilder builder = this.requestBuilder;
        builder.outcomeParameterSet = this.outcomeParameterSet;
        return builder.withCommandSet(commandSet).build();
    }

    /**
     * Looks up each tag listed by CommandSet.tags in the primary channel and adds each object
     * found to the command set; tags with no object are skipped.
     */
    public final void addPendingChildren() {
        for (Integer tag : CommandSet.tags) {
            if (this.primaryChannel.findByKey(tag) != null) {
                this.commandSet.addChild(this.primaryChannel.findByKey(tag));
            }
        }
    }

    /**
     * Marks a data record as present and fills the result tree from the three stores.
     */
    public final void collectResults() {
        this.outcomeParameterSet.setDataRecordPresent(true);
        int[] tags = ResultTree.tags;
        // For each tag the first store holding it wins, in tertiary, secondary, primary order;
        // e.g. a tag in both the tertiary and primary stores adds only the tertiary object, and a
        // tag in none adds nothing.
        for (int tag : tags) {
            if (this.tertiaryStore.findByKey(tag) != null) {
                this.resultTree.addChild(this.tertiaryStore.findByKey(tag));
            } else if (this.secondaryStore.findByKey(tag) != null) {
                this.resultTree.addChild(this.secondaryStore.findByKey(tag));
            } else if (this.primaryChannel.findByKey(tag) != null) {
                this.resultTree.addChild(this.primaryChannel.findByKey(tag));
            }
        }

    }

    /**
     * Replaces the tertiary store's content with the built outcome; RequestBuilder.build calls
     * this before returning, so the store holds the latest outcome's parts.
     */
    @Override
    public final void acceptResult(TerminalRegistry result) {
        this.tertiaryStore.setRegistry(result);
    }

    /**
     * Releases the five outcome data objects; the builder and the stores are left as they are.
     */
    @Override
    public final void refresh() {
        Releaser.release(this.outcomeParameterSet);
        Releaser.release(this.commandRouter);
        Releaser.release(this.userInterfaceRequest);
        Releaser.release(this.commandSet);
        Releaser.release(this.resultTree);
    }

    /**
     * The cast throws ClassCastException when the error is not an OutcomeResult; forStatus and
     * forDetail cast the same way, to OutcomeResult and OperationResult.
     */
    @Override
    public final DataObjectList forError(ErrorType error) {
        return DataObjectList.of(completeWithBilling((OutcomeResult) error));
    }

    @Override
    public final DataObjectList forStatus(ErrorType error, short statusWord) {
        return DataObjectList.of(completeWithBillingAndCode((OutcomeResult) error, statusWord));
    }

    @Override
    public final DataObjectList forDetail(ErrorDetail detail) {
        return DataObjectList.of(completeWithConnect((OperationResult) detail));
    }

    @Override
    public final void reset() {
        initialize();
    }

    // Draws a fresh random seed only once every 8108349 calls
    public static int nextRandomSeed() {
        int counter = randomCounter;
        // Trace: counter 0 gives 0 and draws a new seed; counters 1 through 8108348 return the
        // stored seed; counter 8108349 gives 0 again and draws once more.
        int seedToUse = counter % 8108349;
        randomCounter += 1;
        if (seedToUse != 0)
            return randomSeed;

        Random random = new Random();
        randomSeed = random.nextInt();
        return randomSeed;
    }
}

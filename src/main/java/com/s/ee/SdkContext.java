package com.s.ee;

import com.core.listener.Listeners;
import com.s.dm.Job;
import com.s.dm.JobSource;
import com.s.flow.Terminable;
import com.s.p.Chain;
import com.s.p.ChainBuilder;
import com.galvevik.readrecord.ApplicationFileLocator;
import com.gardatia.readrecord.ReadRecordResponse;
import com.s.cw.ReadRecordParameter;
import com.sdk.tearing.TearingRecoveryLog;
import com.sdk.transaction.InternalTransaction;
import com.sdk.transaction.TransactionEventHandler;
import com.sdk.transaction.TerminalEvents;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The context that each DataSink stage of a pipeline gets: the data of its pipeline (from the
 * provider), the transaction it runs for, and the moves that go on to the next stage, run a nested
 * pipeline or end the flow.
 */
public final class SdkContext<Data> implements Terminable {

  private final ContextProvider<Data> provider;
  private final Chain<SdkContext<Data>> pipeline;
  private final InternalTransaction transaction;
  private final JobSource jobSource;
  private final TerminalEvents events;
  /** The context that ran this one as a nested pipeline; null for the top one. */
  private final SdkContext<?> parent;
  private Data data;
  private boolean dataProvided;
  private final Listeners listeners = new Listeners();

  public SdkContext(ContextProvider<Data> provider, Chain<SdkContext<Data>> pipeline,
      InternalTransaction transaction, JobSource jobSource, TerminalEvents events) {
    this(provider, pipeline, transaction, jobSource, events, null);
  }

  private SdkContext(ContextProvider<Data> provider, Chain<SdkContext<Data>> pipeline,
      InternalTransaction transaction, JobSource jobSource, TerminalEvents events, SdkContext<?> parent) {
    this.provider = provider;
    this.pipeline = pipeline;
    this.transaction = transaction;
    this.jobSource = jobSource;
    this.events = events;
    this.parent = parent;
  }

  /** Runs the pipeline from its first stage. */
  public void run() {
    pipeline.start(this);
  }

  /** Hands this context on to the next stage. */
  public void proceed() {
    pipeline.proceed(this);
  }

  /** The data of this pipeline, taken once from the provider. */
  public Data getData() {
    if (!dataProvided) {
      data = provider.provide(this);
      dataProvided = true;
    }
    return data;
  }

  public ProcessingData processingData() {
    return transaction.getProcessingData();
  }

  // Other names stages read the data and the processing data under

  public Data getInput() {
    return getData();
  }

  public Data input() {
    return getData();
  }

  public Data data() {
    return getData();
  }

  public Data providedData() {
    return getData();
  }

  public Data getBuilt() {
    return getData();
  }

  /** = proceed(). */
  public void next() {
    proceed();
  }

  public ProcessingData getProcessingData() {
    return processingData();
  }

  public Data getTlvStore() {
    return getData();
  }

  public InternalTransaction getTransaction() {
    return transaction;
  }

  public JobSource getJobSource() {
    return jobSource;
  }

  public TerminalEvents getEvents() {
    return events;
  }

  /**
   * Runs the stages of the builder on a nested context whose data comes from the provider; when
   * they have all proceeded, this context proceeds.
   */
  public <T> void runNested(ContextProvider<T> provider, ChainBuilder<SdkContext<T>> stages) {
    stages.subscribe(nested -> {
      proceed();
      return kotlin.Unit.INSTANCE;
    });
    new SdkContext<>(provider, stages.build(), transaction, jobSource, events, this).run();
  }

  // runNested, under the other names stages call it (with no provider the stages get this context as their data)

  public <T> void run(ContextProvider<T> provider, ChainBuilder<SdkContext<T>> stages) {
    runNested(provider, stages);
  }

  public <T> void enter(ContextProvider<T> provider, ChainBuilder<SdkContext<T>> stages) {
    runNested(provider, stages);
  }

  public void run(ChainBuilder stages) {
    runNested(new PassThroughProvider(), stages);
  }

  public TransactionData getTransactionData() {
    return transaction.getTransactionData();
  }

  public ReaderConfiguration getConfig() {
    return transaction.getConfig();
  }

  /** Runs fn after ms milliseconds unless the returned job is cancelled first. */
  public Job<Unit> schedule(long ms, Function0<Unit> fn) {
    Job<Unit> job = jobSource.getJob(ms);
    job.execute(fn, null, null);
    return job;
  }

  /** Runs block off the caller (a card exchange), then onSuccess with its result, or onError with what it threw. */
  public <R> void runAsync(Function0<? extends R> block, Function1<? super R, Unit> onSuccess,
      Function1<? super Throwable, Unit> onError) {
    jobSource.<R>getJob(0).execute(block, onSuccess, onError);
  }

  /** The card commands, through the transaction's card connector. */
  public CardCommands cardReader() {
    return new CardCommands(transaction.getCardConnector());
  }

  // The names below are other names some stages call the members above by.

  public void moveToNext() {
    proceed();
  }

  public Data state() {
    return getData();
  }

  public Data flowData() {
    return getData();
  }

  public ProcessingData getSession() {
    return processingData();
  }

  public CardCommands commands() {
    return cardReader();
  }

  /** The card commands, as the GPO sender makes its requests (create, createWithCode). */
  public CardCommands requestFactory() {
    return cardReader();
  }

  public <R> void perform(Function0<? extends R> block) {
    runAsync(block, null, null);
  }

  public <R> void perform(Function0<? extends R> block, Function1<? super R, Unit> then) {
    runAsync(block, then, null);
  }

  public <R> void runCommand(Function0<? extends R> block, Function1<? super R, Unit> onResult) {
    runAsync(block, onResult, null);
  }

  public <R> void communicate(Function0<? extends R> request, Function1<? super R, Unit> onResponse,
      Function1<? super Throwable, Unit> onError) {
    runAsync(request, onResponse, onError);
  }

  public Job<Unit> scheduleTimeout(long ms, Function0<Unit> fn) {
    return schedule(ms, fn);
  }

  public void reportOutcome(Object reason) {
    terminate(reason, null, false);
  }

  /** The host's handler, which answers data storage and extended logging requests. */
  public TransactionEventHandler dataStorageHandler() {
    return transaction.getOutcomeHandler();
  }

  public TransactionEventHandler dataProvider() {
    return transaction.getOutcomeHandler();
  }

  /** The transaction's tearing-recovery log. */
  public TearingRecoveryLog tearingRecoveryLog() {
    return processingData().tearingRecoveryLog();
  }

  /** The tearing-recovery log, where the GPO sender keeps its request. */
  public TearingRecoveryLog requestStore() {
    return tearingRecoveryLog();
  }

  /**
   * Reads the records that the application file locator lists (this pipeline's read-record
   * parameters; EMV Book 3, 10.2): each entry's records go to processingData().records, their data
   * objects to processingData().cardTlvs(). A record the card does not give ends that entry.
   */
  public void completeReading() {
    CardCommands reader = cardReader();
    for (ReadRecordParameter parameter : ((com.galvevik.readrecord.ReadRecordData) getData()).getReadRecordParameters()) {
      ApplicationFileLocator file = new ApplicationFileLocator(parameter);
      for (int record = parameter.startRecord; record <= parameter.endRecord; record++) {
        ReadRecordResponse response = reader.readRecordResponse(record, parameter.referenceControlParameter);
        if (!response.isSuccessful()) {
          break;
        }
        file.getEntries().add(response);
        processingData().cardTlvs().addAll(response.getRecord().getTlvs());
      }
      processingData().records.add(file);
    }
  }

  /** Shows a message on the reader (the host hears it as a UI request). */
  public void display(UiRequest request) {
    events.onUiRequest(request);
  }

  /** The listeners of this pipeline's steps. */
  public Listeners listeners() {
    return listeners;
  }

  /** Stops this pipeline: no later stage of it runs. */
  public void reset() {
    pipeline.reset();
  }

  /** Ends the whole flow with the outcome type given. */
  public void report(OutcomeType type) {
    end(type, outcomeParameters());
  }

  /**
   * Ends this pipeline here: no later stage of it runs, and the pipeline that nests it (if any)
   * goes on with its next stage.
   */
  public void complete() {
    pipeline.reset();
    if (parent != null) {
      parent.proceed();
    }
  }

  public void finish() {
    complete();
  }

  public void abandon() {
    complete();
  }

  // The moves below end the whole flow (this pipeline and those that nest it) with an outcome.

  public void decline() {
    end(OutcomeType.DECLINED, outcomeParameters());
  }

  public void goOnline() {
    end(OutcomeType.ONLINE_REQUEST, outcomeParameters());
  }

  public void switchInterface() {
    end(OutcomeType.TRY_ANOTHER_INTERFACE, outcomeParameters());
  }

  public void fallback() {
    switchInterface();
  }

  public void skip() {
    switchInterface();
  }

  public void handlePidLimitReached() {
    switchInterface();
  }

  public void tryAgain(TryAgainOutcomeType type) {
    OutcomeParameters params = outcomeParameters();
    end(OutcomeType.TRY_AGAIN, new OutcomeParameters(params.getStart(), params.getOnlineResponseData(),
        params.getCvm(), params.getUiRequestOnOutcome(), params.getUiRequestOnRestart(), params.getDataRecord(),
        params.getDiscretionaryData(), params.getAlternateInterfacePreference(), params.getReceipt(),
        params.getFieldOffRequest(), params.getRemovalTimeout(), type));
  }

  public void terminate() {
    terminate(null, null, false);
  }

  public void abort() {
    terminate();
  }

  public void fail() {
    terminate();
  }

  public void reject() {
    terminate();
  }

  public void halt() {
    terminate();
  }

  /**
   * Ends the flow with END_APPLICATION; a message, when given, is what the reader shows with it.
   * The reason is the caller's own code for the end and is not part of the outcome.
   */
  @Override
  public void terminate(Object reason, UiRequest.MessageIdentifier message, boolean flag) {
    OutcomeParameters params = outcomeParameters();
    if (message != null) {
      params = new OutcomeParameters(params.getStart(), params.getOnlineResponseData(), params.getCvm(),
          new UiRequest(message), params.getUiRequestOnRestart(), params.getDataRecord(),
          params.getDiscretionaryData(), params.getAlternateInterfacePreference(), params.getReceipt(),
          params.getFieldOffRequest(), params.getRemovalTimeout(), null);
    }
    end(OutcomeType.END_APPLICATION, params);
  }

  private OutcomeParameters outcomeParameters() {
    OutcomeParameters params = processingData().outcomeParameters;
    return params != null ? params : new OutcomeParameters();
  }

  private void end(OutcomeType type, OutcomeParameters params) {
    stop();
    events.onOutcome(new TransactionOutcome(type, params));
  }

  private void stop() {
    pipeline.reset();
    if (parent != null) {
      parent.stop();
    }
  }
}

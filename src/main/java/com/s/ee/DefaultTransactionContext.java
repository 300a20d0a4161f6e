/*
 * Holds everything one card transaction needs (reader configuration, transaction and processing
 * data, settings, accounts, the EMV process, a job source and an optional card connector) and
 * exposes it through InternalTransaction getters. launch wraps a built stage chain in a new
 * SdkContext, with this object as its data, and runs it; events go through a
 * TerminalEventsAdapter. cancel acts only once: it releases the job source, clears the processing
 * data and reports an END_APPLICATION outcome. Timing combines the connection time from the
 * settings metrics with two stopwatches, and the recovery methods forward to the EMV process.
 */
package com.s.ee;

import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.accounts.AccountsProvider;
import com.sdk.transaction.TransactionEventHandler;
import com.sdk.transaction.TerminalEventsAdapter;
import com.sdk.transaction.InternalTransaction;
import com.s.events.EventListener;
import com.s.dm.JobSource;
import com.s.recovery.TearingRecoveryListener;
import com.sdk.emv.EmvProcess;
import com.s.ea.TearingRecoveryLogMatchingData;
import com.s.settings.Settings;
import com.sdk.timing.NanoStopwatch;
import com.sdk.timing.Stopwatch;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;

public final class DefaultTransactionContext implements InternalTransaction {

  private final ReaderConfiguration readerConfig;
  private final TransactionData transactionData;
  private final Settings settings;
  private final ProcessingData processingData;
  private final TransactionEventHandler outcomeHandler;
  /**
   * Set only by cancel and never reset, so every later cancel returns early.
   */
  private boolean isCancelled;
  private final AccountsProvider accounts;
  /**
   * Target of getEventListener and of the recovery, PIN-retry, completion and matching calls
   * below.
   */
  private final EmvProcess emvTerminal;
  private final JobSource jobSource;
  /**
   * Always a new NanoStopwatch from the nine-argument constructor; it is also passed to each
   * TerminalEventsAdapter that launch creates.
   */
  private final Stopwatch timer;
  /**
   * Created here rather than injected; startTiming and abort start it and cancel2 stops it.
   */
  private final Stopwatch stopwatch;
  /**
   * Null when the eight-argument constructor is used.
   */
  private final CardConnector cardConnector;

  private DefaultTransactionContext(ReaderConfiguration readerConfig, TransactionData transactionData,
      Settings settings, ProcessingData processingData, TransactionEventHandler outcomeHandler,
      AccountsProvider accounts, EmvProcess emvTerminal, JobSource jobSource, Stopwatch timer,
      CardConnector cardConnector) {
    this.readerConfig = readerConfig;
    this.transactionData = transactionData;
    this.settings = settings;
    this.processingData = processingData;
    this.outcomeHandler = outcomeHandler;
    isCancelled = false;
    this.accounts = accounts;
    this.emvTerminal = emvTerminal;
    this.jobSource = jobSource;
    this.timer = timer;
    stopwatch = new NanoStopwatch();
    this.cardConnector = cardConnector;
  }

  public DefaultTransactionContext(ReaderConfiguration readerConfig, TransactionData transactionData,
      Settings settings, ProcessingData processingData, TransactionEventHandler outcomeHandler,
      AccountsProvider accounts, EmvProcess emvTerminal, JobSource jobSource) {
    // Delegates with a null card connector, so getCardConnector returns null for contexts built
    // this way.
    this(readerConfig, transactionData, settings, processingData, outcomeHandler, accounts, emvTerminal,
        jobSource, null);
  }

  /** With the link to the card that the flows' commands go through. */
  public DefaultTransactionContext(ReaderConfiguration readerConfig, TransactionData transactionData,
      Settings settings, ProcessingData processingData, TransactionEventHandler outcomeHandler,
      AccountsProvider accounts, EmvProcess emvTerminal, JobSource jobSource, CardConnector cardConnector) {
    // Creates the timer that launched adapters share; the private constructor adds a second,
    // separate stopwatch.
    this(readerConfig, transactionData, settings, processingData, outcomeHandler, accounts, emvTerminal,
        jobSource, new NanoStopwatch(), cardConnector);
  }

  @Override
  public final ReaderConfiguration getConfig() {
    return readerConfig;
  }

  @Override
  public final TransactionData getTransactionData() {
    return transactionData;
  }

  @Override
  public final Settings getSettings() {
    return settings;
  }

  @Override
  public final CardConnector getCardConnector() {
    return cardConnector;
  }

  @Override
  public final ProcessingData getProcessingData() {
    return processingData;
  }

  @Override
  public final TransactionEventHandler getOutcomeHandler() {
    return outcomeHandler;
  }

  @Override
  public final boolean isCancelled() {
    return isCancelled;
  }

  @Override
  public final AccountsProvider getAccounts() {
    return accounts;
  }

  @Override
  public final EmvProcess getEventListener() {
    return emvTerminal;
  }

  @Override
  public final long getReaderTime() {
    // Example: with a connection time of 500, a timer at 100 ms and a stopwatch at 50 ms,
    // getExecutionTime gives 350; a metrics execution time of 200 then leaves 150.
    return getExecutionTime() - settings.getMetrics().getExecutionTime();
  }

  @Override
  public final long getExecutionTime() {
    // Both stopwatches' elapsed milliseconds are subtracted from the metrics' connection time, so
    // the result shrinks as either stopwatch runs.
    return settings.getMetrics().getConnectionTime() - timer.getElapsedMillis() - stopwatch.getElapsedMillis();
  }

  @Override
  public final void startTiming() {
    stopwatch.start();
  }

  @Override
  public final void cancel2() {
    // Only stops the stopwatch: unlike cancel, it does not set the cancelled flag, release the job
    // source or report an outcome.
    stopwatch.stop();
  }

  @Override
  public final void abort() {
    // Calls start on the same stopwatch as startTiming and does nothing else.
    stopwatch.start();
  }

  @Override
  public final void clear() {
    // Also run by cancel, after the job source has been released.
    processingData.clear();
  }

  @Override
  public final void cancel() {
    // The guard means a second cancel releases nothing and reports no second outcome.
    if (isCancelled) {
      return;
    }
    isCancelled = true;
    jobSource.release();
    clear();
    // The outcome goes to the handler given at construction, not to one passed to launch.
    outcomeHandler.onComplete(this, new TransactionOutcome(OutcomeType.END_APPLICATION));
  }

  @Override
  public final void launch(ContextPipelineBuilder<InternalTransaction> senders, TransactionEventHandler outcomeHandler) {
    // PassThroughProvider hands the SdkContext itself to the stages; the adapter gets the handler
    // passed here together with the shared timer.
    new SdkContext<>(new PassThroughProvider(), senders.build(), this, jobSource,
        new TerminalEventsAdapter(this, outcomeHandler, timer)).run();
  }

  @Override
  public final void release() {
    // Releases the job source without marking the context cancelled, clearing data or reporting an
    // outcome.
    jobSource.release();
  }

  @Override
  public final void launch(ContextPipelineBuilder<InternalTransaction> senders) {
    // Uses the outcome handler given at construction.
    launch(senders, getOutcomeHandler());
  }

  @Override
  public final boolean isRecoveryPending() {
    boolean hasFeatureDescriptor = getProcessingData().hasFeatureDescriptor();
    boolean tearingRecovery = getProcessingData().tearingRecoveryEnabled;
    // Recovery is pending only when all three hold: the processing data has a feature descriptor,
    // tearing recovery is enabled, and the EMV process has not completed.
    return hasFeatureDescriptor && tearingRecovery && !getEventListener().isCompleted();
  }

  @Override
  public final void clearRecoveryIfNeeded() {
    boolean tearingRecovery = getProcessingData().tearingRecoveryEnabled;
    // Recovery state in the EMV process is cleared only when tearing recovery is enabled;
    // otherwise this does nothing.
    if (tearingRecovery) {
      getEventListener().clear();
    }
  }

  @Override
  public final Tlv getRecoveryTlv() {
    // This and the methods below forward straight to the EMV process with no checks of their own.
    return emvTerminal.getRecoveryTlv();
  }

  @Override
  public final int getRecoveryState() {
    return emvTerminal.getRecoveryState();
  }

  @Override
  public final EventListener eventListener() {
    return emvTerminal.eventListener();
  }

  @Override
  public final void startRetryPin(EventListener listener) {
    emvTerminal.startRetryPin(listener);
  }

  @Override
  public final boolean isCompleted() {
    return emvTerminal.isCompleted();
  }

  @Override
  public final boolean matches(TearingRecoveryLogMatchingData eventValue) {
    return emvTerminal.matches(eventValue);
  }

  @Override
  public final void register(TearingRecoveryListener listener) {
    emvTerminal.register(listener);
  }
}

package com.s.ee;

import com.s.dm.Job;
import com.s.dm.JobSource;
import com.s.ea.TearingRecoveryLogMatchingData;
import com.s.events.EventListener;
import com.s.ex.TransactionType;
import com.s.recovery.TearingRecoveryListener;
import com.s.settings.Metrics;
import com.s.settings.Settings;
import com.sdk.emv.EmvProcess;
import com.sdk.model.Amount;
import com.sdk.transaction.InternalTransaction;
import com.sdk.transaction.TransactionEventHandler;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilities;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A transaction as a host would set one up for the tests: it records what the host hears, and its
 * jobs run on a plain scheduler (the host's dispatcher in the app).
 */
public final class TestTransactions implements TransactionEventHandler, JobSource {

  public final List<TransactionOutcome> outcomes = new ArrayList<>();
  public final List<UiRequest> uiRequests = new ArrayList<>();
  public final ProcessingData processingData = new ProcessingData();
  /** The CA public key the host gives for any RID and index. */
  public TerminalCAPublicKey caPublicKey;
  /** The card that the transaction's commands go to. */
  public CardConnector card;
  private final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);

  public DefaultTransactionContext transaction(ReaderConfiguration config, TransactionData data) {
    return new DefaultTransactionContext(config, data, new Settings(new Metrics(0, 0)), processingData, this,
        () -> null, NO_RECOVERY, this, card);
  }

  /** Launches the pipeline on a purchase of this many pounds today, at a terminal of type 0001 in the UK. */
  public void launchPurchase(double amount, ContextPipelineBuilder<InternalTransaction> pipeline) {
    transaction(new ReaderConfiguration(new TerminalConfiguration("0001", "0826", new TerminalCapabilities(false)),
        List.of()), purchase(amount)).launch(pipeline);
  }

  /** A purchase of this many pounds today. */
  public static TransactionData purchase(double amount) {
    return new TransactionData(TransactionType.PURCHASE, new Amount(amount), null, Currency.getInstance("GBP"), new Date());
  }

  /** Runs what the scheduler holds so far and waits for it. */
  public void awaitJobs() throws Exception {
    scheduler.submit(() -> { }).get(5, TimeUnit.SECONDS);
  }

  @Override
  public void onComplete(InternalTransaction transaction, TransactionOutcome outcome) {
    outcomes.add(outcome);
  }

  @Override
  public void onUiRequest(InternalTransaction transaction, UiRequest uiRequest) {
    uiRequests.add(uiRequest);
  }

  @Override
  public TerminalCAPublicKey requestCaPublicKey(InternalTransaction transaction, String rid, String index) {
    return caPublicKey;
  }

  @Override
  public void requestDataStorage(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> answer) {
  }

  @Override
  public void requestExtendedLogging(ExtendedLoggingDataRequest request,
      Function1<? super ExtendedLoggingDataResponse, Unit> answer) {
  }

  @Override
  public void release() {
    scheduler.shutdownNow();
  }

  @Override
  public <R> Job<R> getJob(long timeout) {
    return new Job<R>() {
      private java.util.concurrent.Future<?> future;

      @Override
      public void execute(Function0<? extends R> block, Function1<? super R, Unit> onSuccess,
          Function1<? super Throwable, Unit> onError) {
        future = scheduler.schedule(() -> {
          R result = block.invoke();
          if (onSuccess != null) {
            onSuccess.invoke(result);
          }
        }, timeout, TimeUnit.MILLISECONDS);
      }

      @Override
      public void cancel() {
        future.cancel(false);
      }
    };
  }

  static final EmvProcess NO_RECOVERY = new EmvProcess() {
    public boolean isCompleted() { return true; }
    public int getRecoveryState() { return 0; }
    public void register(TearingRecoveryListener listener) { }
    public Tlv getRecoveryTlv() { return null; }
    public EventListener eventListener() { return null; }
    public void startRetryPin(EventListener state) { }
    public boolean matches(TearingRecoveryLogMatchingData data) { return false; }
    public void clear() { }
  };
}

package com.s.ee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.s.dm.Job;
import com.s.dm.JobSource;
import com.s.ea.TearingRecoveryLogMatchingData;
import com.s.events.EventListener;
import com.s.p.StageChain;
import com.s.recovery.TearingRecoveryListener;
import com.s.settings.Metrics;
import com.s.settings.Settings;
import com.sdk.emv.EmvProcess;
import com.sdk.transaction.InternalTransaction;
import com.sdk.transaction.TransactionEventHandler;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

public class DefaultTransactionContextTest {

  private final List<String> log = new ArrayList<>();
  private final List<TransactionOutcome> outcomes = new ArrayList<>();
  private final ProcessingData processingData = new ProcessingData();

  /** The host's end of the transaction: it records the outcomes it hears. */
  private final TransactionEventHandler host = new TransactionEventHandler() {
    @Override
    public void onComplete(InternalTransaction transaction, TransactionOutcome outcome) {
      outcomes.add(outcome);
    }

    @Override
    public void onUiRequest(InternalTransaction transaction, UiRequest uiRequest) {
    }

    @Override
    public TerminalCAPublicKey requestCaPublicKey(InternalTransaction transaction, String rid, String index) {
      return null;
    }

    @Override
    public void requestDataStorage(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> answer) {
    }

    @Override
    public void requestExtendedLogging(ExtendedLoggingDataRequest request,
        Function1<? super ExtendedLoggingDataResponse, Unit> answer) {
    }
  };

  private final JobSource jobs = new JobSource() {
    @Override
    public void release() {
      log.add("released");
    }

    @Override
    public <R> Job<R> getJob(long timeout) {
      throw new UnsupportedOperationException();
    }
  };

  private final EmvProcess tearingLog = new EmvProcess() {
    public boolean isCompleted() { return true; }
    public int getRecoveryState() { return 0; }
    public void register(TearingRecoveryListener listener) { }
    public Tlv getRecoveryTlv() { return null; }
    public EventListener eventListener() { return null; }
    public void startRetryPin(EventListener state) { }
    public boolean matches(TearingRecoveryLogMatchingData data) { return false; }
    public void clear() { }
  };

  private final DefaultTransactionContext transaction = new DefaultTransactionContext(null, null,
      new Settings(new Metrics(0, 0)), processingData, host, () -> null, tearingLog, jobs);

  private DataSink<Object> step(String name) {
    return context -> {
      log.add(name);
      context.proceed();
    };
  }

  @Test
  public void launchRunsTheStagesAndNestedPipelinesUntilAnOutcome() {
    ContextPipelineBuilder<InternalTransaction> pipeline = new ContextPipelineBuilder<>();
    pipeline.addStage(step("first"));
    pipeline.addStage((DataSink<Object>) context -> {
      assertSame(context, context.getData());
      assertSame(transaction, context.getTransaction());
      context.runNested(new ConstantProvider<>("card"), new StageChain<SdkContext<String>>()
          .addStage((DataSink<String>) nested -> {
            log.add("nested " + nested.getData());
            nested.proceed();
          })
          .addStage((DataSink<String>) nested -> {
            log.add("nested done");
            nested.complete();
          })
          .addStage((DataSink<String>) nested -> log.add("never")));
    });
    pipeline.addStage((DataSink<Object>) SdkContext::decline);
    pipeline.addStage(step("after the outcome"));

    transaction.launch(pipeline);

    assertEquals(List.of("first", "nested card", "nested done"), log);
    assertEquals(1, outcomes.size());
    assertEquals(OutcomeType.DECLINED, outcomes.get(0).getType());
  }

  @Test
  public void cancelEndsTheTransactionOnce() {
    processingData.accounts = new byte[] {1, 2};
    transaction.cancel();
    transaction.cancel();
    assertEquals(List.of("released"), log);
    assertEquals(1, outcomes.size());
    assertEquals(OutcomeType.END_APPLICATION, outcomes.get(0).getType());
    assertEquals(0, processingData.accounts[0]);
    assertNull(processingData.getSelection());
  }
}

package com.s.ee;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.s.dm.Job;
import com.s.dm.JobSource;
import com.s.p.StageChain;
import com.s.settings.Metrics;
import com.s.settings.Settings;
import com.sdk.transaction.InternalTransaction;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class DefaultTransactionContextTest {

  private final List<String> log = new ArrayList<>();

  /** The host's end of the transaction: it records the outcomes it hears. */
  private final TestTransactions host = new TestTransactions();
  private final List<TransactionOutcome> outcomes = host.outcomes;
  private final ProcessingData processingData = host.processingData;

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

  private final DefaultTransactionContext transaction = new DefaultTransactionContext(null, null,
      new Settings(new Metrics(0, 0)), processingData, host, () -> null, TestTransactions.NO_RECOVERY, jobs);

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
  public void aTerminationWithAMessageKeepsTheDataRecord() {
    processingData.outcomeParameters = new OutcomeParameters(null, null, null, null, null, new byte[] {1, 2});
    ContextPipelineBuilder<InternalTransaction> pipeline = new ContextPipelineBuilder<>();
    pipeline.addStage((DataSink<Object>) context ->
        context.terminate(null, UiRequest.MessageIdentifier.PROCESSING_ERROR, false));

    transaction.launch(pipeline);

    assertEquals(OutcomeType.END_APPLICATION, outcomes.get(0).getType());
    assertEquals(UiRequest.MessageIdentifier.PROCESSING_ERROR,
        outcomes.get(0).getParams().getUiRequestOnOutcome().getMessageIdentifier());
    assertArrayEquals(new byte[] {1, 2}, outcomes.get(0).getParams().getDataRecord());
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

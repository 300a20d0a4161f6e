package com.core.uiflow;

import static org.junit.Assert.assertEquals;

import com.core.uirequest.UiRequestSet;
import com.s.ee.ConstantProvider;
import com.s.ee.ContextPipelineBuilder;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.ee.TestTransactions;
import com.s.p.Stage;
import com.s.p.StageChain;
import com.sdk.transaction.InternalTransaction;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class UiFlowStepsTest {

  private final TestTransactions host = new TestTransactions();
  private final List<String> log = new ArrayList<>();
  private final UiRequest present = new UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, null, 2);
  private final UiRequest removeCard = new UiRequest(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD);
  private SdkContext<UiRequestSet> uiContext;

  private void run(UiRequestSet requests, Stage<SdkContext<UiRequestSet>> step) {
    ContextPipelineBuilder<InternalTransaction> pipeline = new ContextPipelineBuilder<>();
    pipeline.addStage((DataSink<Object>) context -> context.runNested(new ConstantProvider<>(requests),
        new StageChain<SdkContext<UiRequestSet>>()
            .addStage((DataSink<UiRequestSet>) ui -> {
              uiContext = ui;
              ui.proceed();
            })
            .addStage(step)
            .addStage((DataSink<UiRequestSet>) ui -> log.add("after the step"))));
    host.transaction(null, null).launch(pipeline);
  }

  @Test
  public void holdTimeShowsTheSecondRequestAfterTheHold() throws Exception {
    host.processingData.holdEnabled = true;
    run(new UiRequestSet(null, present, removeCard, true, 30000L), new HoldTimeStep());
    assertEquals(List.of(), host.uiRequests);
    Thread.sleep(250);
    host.awaitJobs();
    assertEquals(List.of(removeCard), host.uiRequests);
    assertEquals(List.of("after the step"), log);
  }

  @Test
  public void withoutHoldTheStepGoesOnAtOnce() {
    run(new UiRequestSet(null, present, removeCard, true, 30000L), new HoldTimeStep());
    assertEquals(List.of(), host.uiRequests);
    assertEquals(List.of("after the step"), log);
  }

  @Test
  public void timeoutReportsATimeoutOutcome() throws Exception {
    run(new UiRequestSet(null, present, null, true, 20L), new TimeoutStep());
    Thread.sleep(100);
    host.awaitJobs();
    assertEquals(OutcomeType.TIMEOUT, host.outcomes.get(0).getType());
    assertEquals(List.of(), log);
  }

  @Test
  public void anEventBeforeTheTimeoutEndsTheWaitWithoutOutcome() throws Exception {
    run(new UiRequestSet(null, present, null, true, 50L), new TimeoutStep());
    uiContext.listeners().onEvent();
    Thread.sleep(150);
    host.awaitJobs();
    assertEquals(List.of(), host.outcomes);
  }
}

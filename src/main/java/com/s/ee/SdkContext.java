package com.s.ee;

import com.s.dm.JobSource;
import com.s.p.Chain;
import com.s.p.ChainBuilder;
import com.sdk.transaction.InternalTransaction;
import com.sdk.transaction.TerminalEvents;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * The context that each DataSink stage of a pipeline gets: the data of its pipeline (from the
 * provider), the transaction it runs for, and the moves that go on to the next stage, run a nested
 * pipeline or end the flow.
 */
public final class SdkContext<Data> {

  private final ContextProvider<Data> provider;
  private final Chain<SdkContext<Data>> pipeline;
  private final InternalTransaction transaction;
  private final JobSource jobSource;
  private final TerminalEvents events;
  /** The context that ran this one as a nested pipeline; null for the top one. */
  private final SdkContext<?> parent;
  private Data data;
  private boolean dataProvided;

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

  /** Ends the flow here: no later stage runs, in this pipeline or in those that nest it. */
  public void complete() {
    pipeline.reset();
    if (parent != null) {
      parent.complete();
    }
  }
}

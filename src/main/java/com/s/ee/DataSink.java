/*
 * Adapts a one-step consumer of an SdkContext into a pipeline Stage: handling a context just calls
 * process on it and never invokes the next chain. The nested helper classes offer that same call
 * as static methods under several names, and each of them routes to DefaultImpls.execute.
 */
package com.s.ee;

import com.s.p.Chain;
import com.s.p.Stage;

public interface DataSink<Data> extends Stage<SdkContext<Data>> {

  final class DefaultImpls {
    /**
     * The next chain is accepted but never invoked here, so control returns to the caller as soon
     * as process finishes.
     */
    public static <Data> void execute(DataSink<Data> sink, Chain<? super SdkContext<Data>> next,
        SdkContext<Data> context) {
      sink.process(context);
    }

    // execute, under the other names stages call it

    public static <Data> void handle(DataSink<Data> sink, Chain<? super SdkContext<Data>> next,
        SdkContext<Data> context) {
      execute(sink, next, context);
    }

    public static <Data> void process(DataSink<Data> sink, Chain<? super SdkContext<Data>> next,
        SdkContext<Data> context) {
      execute(sink, next, context);
    }

    public static <Data> void run(DataSink<Data> sink, Chain<? super SdkContext<Data>> next,
        SdkContext<Data> context) {
      execute(sink, next, context);
    }

    public static <Data> void dispatch(DataSink<Data> sink, Chain<? super SdkContext<Data>> next,
        SdkContext<Data> context) {
      execute(sink, next, context);
    }
  }

  final class Defaults {
    public static <Data> void dispatch(DataSink<Data> sink, Chain<? super SdkContext<Data>> next,
        SdkContext<Data> context) {
      DefaultImpls.execute(sink, next, context);
    }
  }

  // The context runs its own pipeline, so the chain handed in is not used here.
  @Override
  default void handle(Chain<? super SdkContext<Data>> chain, SdkContext<Data> context) {
    DefaultImpls.execute(this, chain, context);
  }

  /**
   * The only abstract method, so a sink can be written as a lambda; it receives the context that
   * handle was given.
   */
  void process(SdkContext<Data> context);
}

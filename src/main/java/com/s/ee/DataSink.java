package com.s.ee;

import com.s.pipeline.Pipeline;
import com.s.p.Stage;

public interface DataSink<Data> extends Stage<SdkContext<Data>> {

  final class DefaultImpls {
    public static <Data> void process(DataSink<Data> sink, Pipeline<? super SdkContext<Data>> next,
        SdkContext<Data> context) {
      sink.accept(context);
    }
  }

  void accept(SdkContext<Data> context);
}

package com.s.ee;

/**
 * Interface of a service provider which is able to get something from the {@link SdkContext}
 */
public interface ContextProvider<Data> {
  Data provide(SdkContext<Data> context);
}

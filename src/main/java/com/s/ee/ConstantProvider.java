/*
 * Supplies the same value, fixed at construction, whatever context is passed to provide.
 */
package com.s.ee;

public final class ConstantProvider<Data> implements ContextProvider<Data> {

  private final Data value;

  public ConstantProvider(Data value) {
    this.value = value;
  }

  @Override
  public final Data provide(SdkContext<Data> context) {
    return value;
  }
}

/*
 * Supplies the SdkContext itself as the provided value, using raw types.
 */
package com.s.ee;

/** Passes context value */
public final class PassThroughProvider implements ContextProvider {

  @Override
  public final Object provide(SdkContext context) {
    return context;
  }
}

package com.s.dp;

/**
 * The JobHolder that a scope takes its job from.
 */
public interface JobSupplier extends JobHolder {
}

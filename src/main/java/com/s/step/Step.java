package com.s.step;

/**
 * A step of a kernel (a KernelStep).
 */
public interface Step {
}

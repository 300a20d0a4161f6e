package com.s.options;

/** The kernel options the host builds the SDK with (com.s.api.CardProfile is the same thing). */
public interface KernelOptions {
}

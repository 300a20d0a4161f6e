package com.core.kernel

/** The parameters a kernel is started with (KernelContext). */
internal class KernelParameters

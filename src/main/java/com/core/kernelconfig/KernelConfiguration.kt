package com.core.kernelconfig

/** A kernel's configuration (KernelContext). */
class KernelConfiguration

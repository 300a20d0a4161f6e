package com.core.kernelsettings

/** A kernel's settings (KernelContext). */
class KernelSettings

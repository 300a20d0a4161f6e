package com.stripe.hardware.emv

/** The EMV phase in which the reader is stopped. */
enum class CancellationPhase { AUTH }

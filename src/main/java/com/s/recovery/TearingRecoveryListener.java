package com.s.recovery;

/** Registered with a tearing-recovery log (EmvProcess.register). */
public interface TearingRecoveryListener {
}

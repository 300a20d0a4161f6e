package com.s.flow;

/** Why a flow ended, as a reason for SdkContext.terminate (CANDIDATES_EXHAUSTED: no candidate left to select). */
public enum Outcome {
  CANDIDATES_EXHAUSTED
}

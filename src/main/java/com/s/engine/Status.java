package com.s.engine;

/** Why a stage ended the flow (the reason handed to SdkContext.terminate). */
public enum Status {
    FAILED
}

/*
 * Enum singleton holding the terminal settings that DefaultSdkBuilder.build publishes.
 */
package com.s.sdk;

import com.zaldanix.model.TerminalRegistry;

public enum SdkHolder {
    INSTANCE;
    public TerminalRegistry sharedPayload;
}

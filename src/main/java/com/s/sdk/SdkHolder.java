package com.s.sdk;

import com.s.model.TlvContainer;

/**
 * Holds the terminal settings set by DefaultSdkBuilder.build(). Null until then.
 */
public enum SdkHolder {
    INSTANCE;
    public TlvContainer sharedPayload;
}

package com.s.sdk;

import com.s.api.MobileConfig;
import com.s.model.TlvContainer;

/**
 * A TlvContainer so HandlerRunner can cast it back.
 */
public final class ConfigPayload extends TlvContainer implements MobileConfig {
}

package com.s.sdk;

import com.s.eq.Configuration;
import com.zaldanix.model.TerminalRegistry;

/**
 * A TerminalRegistry so HandlerRunner can cast it back.
 */
public final class ConfigPayload extends TerminalRegistry implements Configuration {
}

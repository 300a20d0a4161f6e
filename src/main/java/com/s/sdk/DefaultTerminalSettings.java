package com.s.sdk;

import com.s.api.TerminalSettings;
import com.s.model.TlvContainer;

/**
 * Extends TlvContainer so DefaultSdkBuilder can cast the settings.
 */
public final class DefaultTerminalSettings extends TlvContainer implements TerminalSettings {
    public DefaultTerminalSettings() {
    }
}

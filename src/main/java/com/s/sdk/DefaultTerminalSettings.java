package com.s.sdk;

import com.s.api.TerminalSettings;
import com.zaldanix.model.TerminalRegistry;

/**
 * Extends TerminalRegistry so DefaultSdkBuilder can cast the settings.
 */
public final class DefaultTerminalSettings extends TerminalRegistry implements TerminalSettings {
    public DefaultTerminalSettings() {
    }
}

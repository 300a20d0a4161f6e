package com.zaldanix.settings;

/** What a kernel machine's settings come from. */
public interface SettingsProvider {
}

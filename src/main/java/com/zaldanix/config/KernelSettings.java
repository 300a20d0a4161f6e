package com.zaldanix.config;

import com.zaldanix.settings.SettingsProvider;

/** The settings a kernel machine is built with. */
public interface KernelSettings extends SettingsProvider {
}

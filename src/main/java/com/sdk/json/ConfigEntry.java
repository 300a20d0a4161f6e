package com.sdk.json;

/**
 * One configuration entry that ConfigStore keeps.
 */
public final class ConfigEntry {
}

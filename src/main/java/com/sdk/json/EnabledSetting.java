package com.sdk.json;

/**
 * Declares a setter for one boolean flag.
 */
public interface EnabledSetting {

    void setEnabled(boolean kernelMode);
}

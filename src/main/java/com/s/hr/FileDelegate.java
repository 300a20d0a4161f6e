package com.s.hr;

import java.io.File;

/**
 * Supplies the single file a provider serves, together with its configuration.
 */
public interface FileDelegate {
    ProviderConfig getConfig();

    File getFile();
}

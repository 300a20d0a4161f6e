/*
 * Supplies the provider's configuration and the single file it reads and writes.
 */
package com.s.hr;

import com.s.provider.ProtoContentProviderConfig;

import java.io.File;

public interface FileDelegate {
    ProtoContentProviderConfig getConfig();

    File getFile();
}

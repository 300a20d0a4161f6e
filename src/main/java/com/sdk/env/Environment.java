package com.sdk.env;

import com.sdk.config.Configuration;
import com.sdk.ids.StateId;

/**
 * The environment a kernel session runs in: its configuration and the ids the kernel takes
 * messages on.
 */
public interface Environment {
    Configuration getConfiguration();

    StateId primaryId();

    StateId secondaryId();

    StateId tertiaryId();
}

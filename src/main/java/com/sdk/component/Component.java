package com.sdk.component;

import com.sdk.lifecycle.Initializable;

/**
 * A part of the SDK that SdkRegistry keeps and initialises once registered.
 */
public interface Component extends Initializable {
}

package com.sdk.session;

import com.sdk.options.ProcessingOptionsResponse;

/**
 * The card a GPO request goes to.
 */
public interface CardSession {
    Reader getReader();

    interface Reader {
        /**
         * Sends GET PROCESSING OPTIONS with the given P1 flags and command data.
         */
        ProcessingOptionsResponse getProcessingOptions(int flags, byte[] data);
    }
}

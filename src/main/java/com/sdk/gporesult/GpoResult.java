package com.sdk.gporesult;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.sdk.options.ProcessingOptionsResponse;

/**
 * What the GPO response flow works on: the card's GPO response and the processing result it is
 * checked against.
 */
public final class GpoResult {
    public final ProcessingOptionsResponse response;
    public final ApduResponse<?, ?> processing;

    public GpoResult(ProcessingOptionsResponse response, ApduResponse<?, ?> processing) {
        this.response = response;
        this.processing = processing;
    }
}

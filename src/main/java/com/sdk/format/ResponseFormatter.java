package com.sdk.format;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;

/**
 * Text form of an APDU response for logs: its class, content and error.
 */
public final class ResponseFormatter {

    private ResponseFormatter() {
    }

    public static String toDisplayString(ApduResponse<?, ?> response) {
        return response.getClass().getSimpleName() + "(content=" + response.getContent()
                + ", error=" + response.getError() + ")";
    }
}

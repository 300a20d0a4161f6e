package com.sdk.format;

import com.core.util.DebugStrings;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;

/**
 * The debug text of an APDU response (com.core.util.toDebugString) under the name the responses use.
 */
public final class ResponseFormatter {
    private ResponseFormatter() {
    }

    public static String toDisplayString(ApduResponse<?, ?> response) {
        return DebugStrings.toDebugString(response);
    }
}

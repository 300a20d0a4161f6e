/*
 * Holds the result of selecting an application as a SelectApplicationResponse or a
 * SelectApduError. Unlike the other response types, it decides success itself, while execution
 * failure still uses ApduResponse's default. getContent returns the same object as getValue, and
 * toString uses ObjectFormatter.
 */
package com.gardatia.selectapplication;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.gardatia.format.ObjectFormatter;
import com.s.ah.SelectApplicationResponse;

public final class SelectApplicationApduResponse implements ApduResponse {
    private SelectApduError error;
    public SelectApplicationResponse response;

    @Override // com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
    public final Object getContent() {
        return getValue();
    }

    @Override // com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
    public final ApduError getError() {
        return this.error;
    }

    @Override // com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
    public final boolean isExecutionFailed() {
        return ApduResponse.Defaults.isExecutionFailed(this);
    }

    @Override // com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
    public final void setContent(Object content) {
        // Content that is not a SelectApplicationResponse throws ClassCastException here.
        this.response = (SelectApplicationResponse) content;
    }

    @Override // com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
    public final void setError(ApduError apduError) {
        this.error = (SelectApduError) apduError;
    }

    public final SelectApplicationResponse getValue() {
        return this.response;
    }

    @Override // com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
    public final boolean isSuccessful() {
        // Successful only when no error is set and a response is present; an empty response with
        // no error still counts as unsuccessful.
        return (this.error == null) && (this.response != null);
    }

    public final String toString() {
        return ObjectFormatter.format(this);
    }
}

/*
 * Holds the result of a SELECT command as a SelectPPSEResponseContent or a SelectApduError. Its
 * content and error slots are set through the ApduResponse setters or the public fields. Success
 * and execution failure are judged by ApduResponse's default rules over these two values, and
 * toString uses ObjectFormatter.
 */
package com.gardatia.select;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.gardatia.format.ObjectFormatter;
import com.s.ppse.SelectPPSEResponseContent;

final public class SelectApduResponse implements ApduResponse {
    public SelectPPSEResponseContent data;
    public SelectApduError error;

    @Override // com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
    public final Object getContent() {
        return getData();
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
    public final boolean isSuccessful() {
        // Judged by ApduResponse's shared default rule rather than by this class's own fields.
        return ApduResponse.Defaults.isSuccessful(this);
    }

    @Override // com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
    public final void setContent(Object content) {
        // The cast means only SelectPPSEResponseContent or null may be stored; anything else
        // throws ClassCastException.
        this.data = (SelectPPSEResponseContent) content;
    }

    @Override // com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
    public final void setError(ApduError apduError) {
        // Only SelectApduError values are accepted; any other ApduError subtype fails the cast.
        this.error = (SelectApduError) apduError;
    }

    public final SelectPPSEResponseContent getData() {
        return this.data;
    }

    public final String toString() {
        return ObjectFormatter.format(this);
    }
}

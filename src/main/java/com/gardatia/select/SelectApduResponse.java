package com.gardatia.select;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.gardatia.format.ObjectFormatter;

final public class SelectApduResponse implements ApduResponse {
    public SelectData data;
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
        return ApduResponse.Defaults.isSuccessful(this);
    }

    @Override // com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
    public final void setContent(Object content) {
        this.data = (SelectData) content;
    }

    @Override // com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
    public final void setError(ApduError apduError) {
        this.error = (SelectApduError) apduError;
    }

    public final SelectData getData() {
        return this.data;
    }

    public final String toString() {
        return ObjectFormatter.format(this);
    }
}

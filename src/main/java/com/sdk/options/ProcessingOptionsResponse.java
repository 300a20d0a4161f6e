/*
 * Carries the result of a command typed by GetProcessingOptionsError: either a TlvList of parsed
 * data objects or that error, set through the setters or the public fields. Success is decided
 * here and needs both no error and a non-null list. Execution failure is delegated to
 * ApduResponseChecks. clear() passes through to each Tlv in the list.
 */
package com.sdk.options;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.s.ds.Clearable;

public final class ProcessingOptionsResponse implements ApduResponse<TlvList, GetProcessingOptionsError>, Clearable {
    public TlvList content;
    public GetProcessingOptionsError error;

    @Override
    public TlvList getContent() {
        return getTlvList();
    }

    /** getContent(), under the name the read-record data builder reads it. */
    public TlvList parsedData() {
        return getContent();
    }

    @Override
    public GetProcessingOptionsError getError() {
        return this.error;
    }

    @Override
    public boolean isExecutionFailed() {
        return ApduResponse.ApduResponseChecks.hasContentMissingError(this);
    }

    @Override
    public void setContent(TlvList tlvList) {
        this.content = tlvList;
    }

    @Override
    public void setError(GetProcessingOptionsError getProcessingOptionsError) {
        this.error = getProcessingOptionsError;
    }

    public TlvList getTlvList() {
        return this.content;
    }

    public String toString() {
        return com.sdk.format.ResponseFormatter.toDisplayString(this);
    }

    @Override
    public boolean isSuccessful() {
        // Example: no error with an empty TlvList still counts as success, while a null list fails
        // even when no error is set.
        return (getError() == null) && (this.content != null);
    }

    @Override
    public void clear() {
        if (this.content != null) {
            getTlvList().clear();
        }
    }
}

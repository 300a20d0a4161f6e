/*
 * Holds the outcome of a command whose payload stays as plain bytes, with a ByteContent or an
 * ApduError set through the setters. The success and failure checks are delegated to the shared
 * ApduResponseChecks helpers, and clear() forwards to the content so its bytes can be wiped after
 * use.
 */
package com.sdk.binary;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.s.ds.Clearable;

public final class ByteResponse implements ApduResponse<ByteContent, ApduError>, Clearable {
    private ApduError error;
    public ByteContent content;

    @Override
    public ByteContent getContent() {
        return getByteContent();
    }

    @Override
    public boolean isExecutionFailed() {
        return ApduResponse.ApduResponseChecks.hasContentMissingError(this);
    }

    @Override
    public boolean isSuccessful() {
        return ApduResponse.ApduResponseChecks.hasNoError(this);
    }

    @Override
    public void setContent(ByteContent byteContent) {
        this.content = byteContent;
    }

    private ByteContent getByteContent() {
        return this.content;
    }

    @Override
    public ApduError getError() {
        return this.error;
    }

    @Override
    public void setError(ApduError apduError) {
        this.error = apduError;
    }

    public String toString() {
        return com.sdk.format.ResponseFormatter.toDisplayString(this);
    }

    @Override
    public void clear() {
        // Without content there is nothing to wipe, so clearing a response that never got content
        // does nothing instead of throwing a NullPointerException.
        if (this.content != null) {
            getByteContent().clear();
        }
    }
}

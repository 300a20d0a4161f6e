package com.zaldanix.result;

import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.request.RequestResult;

/** The card answered: its response. */
public final class ApduResult implements RequestResult {
    public final ApduResponse2 response;

    public ApduResult(ApduResponse2 response) {
        this.response = response;
    }
}

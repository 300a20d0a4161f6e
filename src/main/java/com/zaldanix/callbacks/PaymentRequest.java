package com.zaldanix.callbacks;

/** The host side the reader's payment requests go to (a com.sdk.data.Transceiver). */
public interface PaymentRequest extends com.sdk.data.Transceiver {
}

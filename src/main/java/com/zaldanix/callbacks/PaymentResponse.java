package com.zaldanix.callbacks;

/** The host side the payment responses go to (com.sdk.data.AppConfig is one). */
public interface PaymentResponse {
}

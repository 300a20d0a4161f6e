package com.sdk.data;

/**
 * The application configuration a payment pipeline is set up with.
 */
public interface AppConfig extends com.zaldanix.callbacks.PaymentResponse {
}

package com.sdk.data;

/**
 * The card data a payment pipeline is set up with.
 */
public interface CardData extends com.zaldanix.callbacks.ReaderInformation {
}

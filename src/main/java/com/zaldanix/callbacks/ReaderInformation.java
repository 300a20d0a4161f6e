package com.zaldanix.callbacks;

/** The host's reader information the mediator is built with (com.sdk.data.CardData is one). */
public interface ReaderInformation {
}

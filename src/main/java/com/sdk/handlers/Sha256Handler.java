package com.sdk.handlers;

import com.s.gt.MessageBus;

/**
 * Answers CALCULATE_SHA-256 with the SHA-256 digest of the request's bytes.
 */
public final class Sha256Handler extends DigestHandler {
    public Sha256Handler(MessageBus responder) {
        super(responder, "SHA-256");
    }
}

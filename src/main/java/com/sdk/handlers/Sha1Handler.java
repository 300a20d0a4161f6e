package com.sdk.handlers;

import com.s.gt.MessageBus;

/**
 * Answers CALCULATE_SHA-1 with the SHA-1 digest of the request's bytes.
 */
public final class Sha1Handler extends DigestHandler {
    public Sha1Handler(MessageBus responder) {
        super(responder, "SHA-1");
    }
}

package com.sdk.handlers;

import com.s.gt.MessageBus;

/**
 * Answers CALCULATE_MD5 with the MD5 digest of the request's bytes.
 */
public final class Md5Handler extends DigestHandler {
    public Md5Handler(MessageBus responder) {
        super(responder, "MD5");
    }
}

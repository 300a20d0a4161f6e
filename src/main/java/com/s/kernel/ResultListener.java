package com.s.kernel;

import com.s.model.TlvContainer;

/**
 * Receives each container produced by a RequestBuilder.
 */
public interface ResultListener {
    void acceptResult(TlvContainer result);
}

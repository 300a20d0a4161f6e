package com.sdk.data;

import com.s.eq.Processor;

/**
 * The host side that the reader's requests go to and that hears their results.
 */
public interface Transceiver extends Processor {
}

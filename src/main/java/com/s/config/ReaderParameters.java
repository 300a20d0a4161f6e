package com.s.config;

import com.s.model.Identifier;

/**
 * The links of the application selection flow: the host link is its id; the status link, listed
 * last, is where its results go.
 */
public interface ReaderParameters {
    Identifier getHostLink();

    Identifier getReaderLink();

    Identifier getProcessingLink();

    Identifier getOutcomeLink();

    Identifier getStatusLink();
}

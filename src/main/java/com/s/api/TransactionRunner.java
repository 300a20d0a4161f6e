package com.s.api;

import com.s.errors.TransactionException;

/**
 * Runs one transaction, with or without a Mobile POS configuration.
 */
public interface TransactionRunner {
    void run(MobileConfig config) throws TransactionException;

    void run() throws TransactionException;
}

package com.s.api;

/**
 * A built SDK, ready to run transactions.
 */
public interface Session {
    TransactionRunner createRunner();
}

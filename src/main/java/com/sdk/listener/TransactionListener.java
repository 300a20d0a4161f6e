package com.sdk.listener;

/**
 * Listens to a transaction run through InternalTransaction.execute.
 */
public interface TransactionListener<T> {
}

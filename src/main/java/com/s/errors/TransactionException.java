package com.s.errors;

/**
 * A transaction could not be run.
 */
public class TransactionException extends Exception {
}

package com.s.transaction;

/** The data a transaction's flow runs on (ProcessingData is it). */
public interface TransactionState {
}

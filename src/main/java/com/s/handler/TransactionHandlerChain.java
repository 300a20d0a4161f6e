package com.s.handler;

/** The handlers a transaction of the kernel engine passes through (the engine sets them up). */
public final class TransactionHandlerChain {
}

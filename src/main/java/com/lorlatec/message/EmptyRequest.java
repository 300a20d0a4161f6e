package com.lorlatec.message;

/** The payload of a request that carries nothing but its type. */
public final class EmptyRequest {
}

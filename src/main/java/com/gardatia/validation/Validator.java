package com.gardatia.validation;

/** A check of one item (a com.sdk.bytes.Validator). */
public interface Validator<T> extends com.sdk.bytes.Validator<T> {
}

package com.sdk.bytes;

/**
 * Declares one check that reports whether the given data passes.
 */
public interface Validator<DataToValidate> {
    boolean validate(DataToValidate data);
}

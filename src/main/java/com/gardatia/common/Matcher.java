package com.gardatia.common;

/** A validator that says whether the bytes match (matches = validate). */
public interface Matcher<T> extends com.sdk.bytes.Validator<T> {
    boolean matches(T data);

    @Override
    default boolean validate(T data) {
        return matches(data);
    }
}

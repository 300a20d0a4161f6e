package com.s.hu;

import com.sdk.model.ValidationTarget;

/**
 * The shown implementation reports failure by throwing IllegalArgumentException, not by returning.
 */
public interface Validator {
    void validate(ValidationTarget validationTarget);
}

/*
 * Declares one check on a DataElement; MultipleValidator reports a failed check by throwing.
 */
package com.s.hu;

import com.s.model.DataElement;

public interface Validator {
    void validate(DataElement validationTarget);
}

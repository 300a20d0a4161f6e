/*
 * Checks that a DataElement's data size divides evenly by a fixed multiple. If it does not, it
 * throws IllegalArgumentException naming the element.
 */
package com.s.hu;

import com.s.model.DataElement;

public class MultipleValidator implements Validator {
    private final int multiple;

    public MultipleValidator(int i) {
        this.multiple = i;
    }

    @Override
    public void validate(DataElement target) {
        // With multiple 2, sizes 0 and 4 pass and 5 throws; a multiple of 0 makes the remainder
        // raise ArithmeticException.
        if (target.getData().size() % this.multiple != 0) {
            throw new IllegalArgumentException("Data configured for " + target.getName() + " is incorrect. Data should strictly be in multiple of " + this.multiple);
        }
    }
}

package com.s.hu;

import com.s.model.DataElement;

/**
 * Checks only the length of the data; its content is never inspected.
 */
public class LengthRangeValidator extends AbstractValidator {

    public LengthRangeValidator(String rule) {
        super(rule);
    }

    /**
     * Checks that the length of the element's data matches the configured rule.
     *
     * @param element the element to validate
     */
    @Override
    public void validate(DataElement element) {
        // Counts the data's size, not the length of its text form.
        int length = element.getData().size();
        if (!matcher.matches(length)) {
            throw new IllegalArgumentException(new StringBuilder(156)
                    .append("Data configured for ").append(element.getName())
                    .append(" is incorrect. Expected length of the data must be between ").append(min).append(" and ")
                    .append(max).append(" but received Length = ").append(element.getData().size()).toString());
        }


    }


}

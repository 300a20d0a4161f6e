package com.s.hu;

import com.s.model.DataElement;

public class NumericValidator extends AbstractValidator {
    public NumericValidator(String rule) {
        super(rule);
    }

    /**
     * Checks that the digits are numeric and match the configured length.
     *
     * @param element the element to validate
     */
    @Override
    public void validate(DataElement element) {
        String number = element.getData().digits();
        // Example: rule "N3" gives min = max = 3, so the digits "0123" become "123".
        if(max %2 != 0) {//only for fixed length
            if(min == max) {
                if (number != null && !number.isEmpty() && number.charAt(0) == '0') {// drop the leading zero that pads an odd length
                    number = number.substring(1);
                }
            }
        }
        boolean isNumber = number != null && number.chars().allMatch(Character::isDigit);
        // The length is counted after any pad digit is dropped.
        if (!isNumber || !matcher.matches(number.length())) {

            throw new IllegalArgumentException(new StringBuilder(103)
                    .append("Data configured for ").append(element.getName())
                    .append(" is incorrect. Data should strictly contain only numeric characters").toString());
        }

    }

}

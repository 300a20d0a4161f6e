package com.s.hu;

import com.s.model.DataElement;

public class CompressedNumericValidator extends AbstractValidator {

    public   CompressedNumericValidator(String rule) {
        super(rule);
    }

    /**
     * Checks that the digits, with 'F' padding removed, are numeric and match the configured length.
     *
     * @param element the element to validate
     */
    @Override
    public void validate(DataElement element) {
        String cardNumberWithoutFn = element.getData().digits();
        // Every 'F' is removed, not just trailing padding, before the length is counted. Example:
        // "1234FF" counts as 4 digits.
        cardNumberWithoutFn = cardNumberWithoutFn.replaceAll("F", "");

        // Only uppercase 'F' is removed, so a lowercase 'f' fails the digit check.
        boolean isCardNumberValid = cardNumberWithoutFn.chars()
                .allMatch(i -> Character.isDigit(i));
        if (!isCardNumberValid || !matcher.matches(cardNumberWithoutFn.length())) {
            throw new IllegalArgumentException(
                    new StringBuilder(114).append("Data configured for ").append(element.getName())
                            .append(" is incorrect. Data should strictly contain only compressed numeric characters").toString());
        }

    }


}

package com.s.hu;

import com.s.model.DataElement;

public class AlphanumericValidator extends AbstractValidator {

    public AlphanumericValidator(String rule) {
        super(rule);
    }

    /**
     * Checks the data length and, unless the data is compressed, that it holds only letters and digits.
     *
     * @param element the element to validate
     */
    @Override
    public void validate(DataElement element) {
        String letterOrDigit = element.getData().text();
        // Any Unicode letter or digit passes, and empty text passes this check.
        boolean isLetterOrDigit = letterOrDigit.chars()
                .allMatch(i -> Character.isLetterOrDigit(i));
        // Compressed data skips only the character check; the length check always applies.
        if (!matcher.matches(letterOrDigit.length()) || !(element.getData().isCompressed() || isLetterOrDigit)) {
            throw new IllegalArgumentException(new StringBuilder(108)
                    .append("Data configured for ").append(element.getName())
                    .append(" is incorrect. Data should strictly contain only alphanumeric characters").toString());
        }
    }
}

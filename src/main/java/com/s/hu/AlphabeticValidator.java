package com.s.hu;

import com.s.model.DataElement;

public class AlphabeticValidator extends AbstractValidator {

    public AlphabeticValidator(String rule) {
        super(rule);
    }


    /**
     * Checks the data length and, unless the data is compressed, that it holds only letters.
     *
     * @param element the element to validate
     */
    @Override
    public void validate(DataElement element) {
        String material = element.getData().text();



        // Any Unicode letter passes, and empty text passes this check.
        boolean digitUkControl = material.chars()
                .allMatch(i -> Character.isAlphabetic(i));
        // Compressed data skips the letter check but not the length check.
        if (!matcher.matches(material.length()) || !(element.getData().isCompressed() || digitUkControl)) {
            throw new IllegalArgumentException(
                    new StringBuilder(106).append("Data configured for ").append(element.getName())
                            .append(" is incorrect. Data should strictly contain only alphabetic characters").toString());
        }
    }

}

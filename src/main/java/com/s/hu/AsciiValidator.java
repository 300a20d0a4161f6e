/*
 * Validates a data element by rejecting empty text, text whose length the rule's matcher refuses,
 * and data holding any byte above 0x7F. Each failure throws IllegalArgumentException naming the
 * element.
 */
package com.s.hu;

import com.s.model.DataElement;

public class AsciiValidator extends AbstractValidator {

    public AsciiValidator(String rule) {
        super(rule);
    }


    /**
     * Checks that the data is not empty, matches the configured length and holds only ASCII bytes.
     *
     * @param element the element to validate
     */
    @Override
    public void validate(DataElement element) {
        String hexString = element.getData().text();
        if (!hexString.isEmpty()) {
            // The length is taken from the text while the ASCII check reads the raw bytes. For
            // example, rule "ans1-10" gives bounds 1 and 10, so 11 characters fail.
            if (matcher.matches(hexString.length())) {
                boolean isAscii = true;
                for (int i = 0; i < element.getData().size(); i++) {
                    // Masking reads each byte as unsigned. For example, byte -128 becomes 0x80 and
                    // fails the check.
                    int asciiByte = element.getData().getByte(i) & 0xFF;
                    if (asciiByte <= 0x7F) {
                        continue;
                    } else {
                        isAscii = false;
                        break;
                    }
                }

                if (!isAscii) {

                    // The length failure and the non-ASCII failure throw the same message, so the
                    // message alone does not show which check failed.
                    throw new IllegalArgumentException(new StringBuilder(120)
                            .append("Data configured for ").append(element.getName())
                            .append(" is incorrect. Data should strictly contain only alphanumeric and special characters").toString());

                }
            } else {

                throw new IllegalArgumentException(new StringBuilder(120)
                        .append("Data configured for ").append(element.getName())
                        .append(" is incorrect. Data should strictly contain only alphanumeric and special characters").toString());

            }
        } else {
            throw new IllegalArgumentException(new StringBuilder(76)
                    .append("Data configured for ").append(element.getName())
                    .append(" is incorrect. Data should not be empty.").toString());

        }
    }

}

/*
 * Builds a ValidatorChain holding exactly one rule. The rule is picked by matching the lowercased
 * result of ValidatorUtils.lettersOf on the format against six codes. The full format string, not
 * the matched letters, goes to the chosen validator, and any other code throws
 * IllegalArgumentException.
 */
package com.s.hu;

public class ValidatorFactory {
    public static ValidatorChain fromFormat(String str) {
        String parse = ValidatorUtils.lettersOf(str);
        ValidatorChain chain = new ValidatorChain();
        // Example: a result of "AN" lowercases to "an" and selects AlphanumericValidator.
        switch (parse.toLowerCase()) {
            case "n":
                return chain.addRule(new NumericValidator(str));
            case "a":
                return chain.addRule(new AlphabeticValidator(str));
            case "an":
                return chain.addRule(new AlphanumericValidator(str));
            case "ans":
                return chain.addRule(new AsciiValidator(str));
            case "b":
                return chain.addRule(new LengthRangeValidator(str));
            case "cn":
                return chain.addRule(new CompressedNumericValidator(str));
            default:
                throw new IllegalArgumentException("Incorrect format");
        }
    }
}

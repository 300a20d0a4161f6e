package com.s.hu;

public abstract class AbstractValidator implements Validator{
    protected int min, max;
    protected Matcher matcher;

    // A rule is letters followed by "min-max", "first:second" or a single length.
    protected AbstractValidator(final String rule) {
         min = ValidatorUtils.parseMin(rule);
         max = ValidatorUtils.parseMax(rule);
        // A colon rule accepts only its two lengths. Example: "N2:4" accepts 2 or 4 but not 3.
        if (rule.contains(":")) {
            matcher = new PairMatcher(min, max);
        } else {
            matcher = new RangeMatcher(min, max);
        }
    }


}

package com.s.params;

/**
 * The terminal's configuration as the outcome handlers read it: its parameters, whose tags answer
 * the lookups that the card's own outcome data can't.
 */
public final class TerminalConfiguration {
    private final Parameters parameters;

    public TerminalConfiguration(TagSource tags) {
        this.parameters = new Parameters(tags);
    }

    public Parameters parameters() {
        return parameters;
    }

    public static final class Parameters {
        private final TagSource tags;

        Parameters(TagSource tags) {
            this.tags = tags;
        }

        public TagSource tags() {
            return tags;
        }
    }
}

/*
 * Runs children in order and returns the first non-empty Optional without running the rest. It
 * returns empty when none has a value or no child was added.
 */
package com.zaldanix.assessment;

import com.zaldanix.model.TerminalRegistry;

import java.util.Optional;

public final class FirstPresentAssessment extends CompositeAssessment<Optional<TerminalRegistry>> {
    @Override
    public Optional<TerminalRegistry> performAssessment() {
        for (Assessment<Optional<TerminalRegistry>> assessment : this.assessments) {
            Optional<TerminalRegistry> result = assessment.performAssessment();
            if (result.isPresent()) {
                return result;
            }
        }
        return Optional.empty();
    }
}

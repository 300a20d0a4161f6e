/*
 * Runs every child in order for its side effects, discards the results and always returns an empty
 * Optional.
 */
package com.zaldanix.assessment;

import com.zaldanix.model.TerminalRegistry;

import java.util.Optional;

public final class RunAllAssessment extends CompositeAssessment<Optional<TerminalRegistry>> {
    @Override
    public Optional<TerminalRegistry> performAssessment() {
        this.assessments.forEach(Assessment::performAssessment);
        return Optional.empty();
    }
}

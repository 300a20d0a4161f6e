/*
 * Passes only when every added Boolean assessment passes, checking them in order and stopping at
 * the first false; an empty list passes.
 */
package com.zaldanix.assessment;

import java.util.Iterator;

public final class AllAssessments extends CompositeAssessment<Boolean> {
    @Override
    public Boolean performAssessment() {
        return evaluateAll();
    }

    public boolean allPassed() {
        return evaluateAll();
    }

    public Boolean evaluate() {
        return evaluateAll();
    }

    /**
     * A null result from a child throws NullPointerException when unboxed.
     */
    public Boolean evaluateAll() {
        Iterator iterator = this.assessments.iterator();

        boolean result;
        do {
            if (!iterator.hasNext()) {
                return true;
            }

            Assessment<Boolean> assessment = (Assessment) iterator.next();
            result = assessment.performAssessment();
        } while(result);

        return false;
    }
}

/*
 * Holds child assessments in insertion order, duplicates allowed, for subclasses to combine. add
 * and register are aliases of addAssessment, and each returns this so calls can be chained.
 */
package com.zaldanix.assessment;

import java.util.ArrayList;
import java.util.List;

public abstract class CompositeAssessment<R> implements Assessment<R> {
    protected List<Assessment<R>> assessments;

    protected CompositeAssessment() {
        this.assessments = new ArrayList();
    }

    public final CompositeAssessment<R> addAssessment(Assessment<R> assessment) {
        this.assessments.add(assessment);
        return this;
    }

    public final CompositeAssessment<R> add(Assessment<R> assessment) {
        return addAssessment(assessment);
    }

    public final CompositeAssessment<R> register(Assessment<R> assessment) {
        return addAssessment(assessment);
    }
}

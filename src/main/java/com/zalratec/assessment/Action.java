package com.zalratec.assessment;

/** An action of the usage-control assessments (a com.zaldanix.assessment.Action). */
@FunctionalInterface
public interface Action extends com.zaldanix.assessment.Action {
}

package com.zalratec.assessment;

/** A condition of the usage-control assessments (a com.zaldanix.assessment.Condition). */
@FunctionalInterface
public interface Condition extends com.zaldanix.assessment.Condition {
}

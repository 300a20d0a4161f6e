package com.zalratec.assessment;

/** An assessment of this folder's checks (a com.zaldanix.assessment.Assessment). */
@FunctionalInterface
public interface Assessment<R> extends com.zaldanix.assessment.Assessment<R> {
}

/*
 * Gives access to a coroutine Job through one getter.
 */
package com.s.dp;

import kotlinx.coroutines.Job;

public interface JobHolder {

    Job getJob();
}

package com.s.dp

import kotlinx.coroutines.Job

class JobProvider : JobSupplier {

    private var job: Job? = null

    /**
     * Reuses the job until it is cancelled, then creates a fresh one.
     */
    override fun getJob(): Job {
        var currentJob = job
        if (currentJob == null || currentJob.isCancelled) {
            currentJob = Job()
            job = currentJob
        }
        return currentJob
    }
}

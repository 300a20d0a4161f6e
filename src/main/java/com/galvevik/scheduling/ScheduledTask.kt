package com.galvevik.scheduling

/** A job scheduled to run later (SdkContext.scheduleTimeout): com.s.dm.Job. */
typealias ScheduledTask<T> = com.s.dm.Job<T>

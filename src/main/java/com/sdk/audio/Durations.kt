@file:JvmName("Durations")

package com.sdk.audio

import kotlin.time.Duration

/** Duration.inWholeMilliseconds for Java, which passes a Duration as its raw long. */
@JvmName("inWholeMilliseconds")
fun inWholeMilliseconds(duration: Duration): Long = duration.inWholeMilliseconds

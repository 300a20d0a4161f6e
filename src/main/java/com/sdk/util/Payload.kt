package com.sdk.util

/**
 * Application data that PayloadAdapter writes as its text form.
 */
data class Payload(val value: Double = 0.0, val data: Any? = null)

/*
 * Forwards log calls to a replaceable LogWriter and drops any call whose level fails the check
 * against the mutable minLogLevel threshold. Every override routes through logWithMinLevel, which
 * reads writer at call time, so changes to minLogLevel or writer affect subsequent calls.
 */
package com.stripe.logwriter

import com.stripe.stripeterminal.log.LogLevel

/**
 * AndroidLog is a wrapper around Android's log mechanism which
 * restricts the logging based on the minimum [LogLevel].
 */
object AndroidLog : LogWriter {
    /**
     * Defaults to WARNING; d and v both check against VERBOSE, so they are enabled or disabled
     * together.
     */
    var minLogLevel = LogLevel.WARNING
    internal var writer: LogWriter = PlatformLogWriter

    override fun e(tag: String, message: String) {
        logWithMinLevel(LogLevel.ERROR) {
            it.e(tag, message)
        }
    }

    override fun e(tag: String, message: String?, throwable: Throwable?) {
        logWithMinLevel(LogLevel.ERROR) {
            it.e(tag, message, throwable)
        }
    }

    override fun w(tag: String, message: String) {
        logWithMinLevel(LogLevel.WARNING) {
            it.w(tag, message)
        }
    }

    override fun w(tag: String, message: String?, throwable: Throwable?) {
        logWithMinLevel(LogLevel.WARNING) {
            it.w(tag, message, throwable)
        }
    }

    override fun w(tag: String, throwable: Throwable) {
        logWithMinLevel(LogLevel.WARNING) {
            it.w(tag, throwable)
        }
    }

    override fun i(tag: String, message: String) {
        logWithMinLevel(LogLevel.INFO) {
            it.i(tag, message)
        }
    }

    override fun d(tag: String, message: String) {
        logWithMinLevel(LogLevel.VERBOSE) {
            it.d(tag, message)
        }
    }

    override fun v(tag: String, message: String) {
        logWithMinLevel(LogLevel.VERBOSE) {
            it.v(tag, message)
        }
    }

    private fun logWithMinLevel(
        level: LogLevel,
        method: (LogWriter) -> Unit
    ) {
        // Passes when the threshold compares greater than or equal to the call's level, so the
        // declared ordering of LogLevel decides which levels get through.
        if (minLogLevel >= level) {
            method(writer)
        }
    }
}

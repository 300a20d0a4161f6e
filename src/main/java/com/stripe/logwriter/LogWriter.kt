package com.stripe.logwriter

/** Where the SDK's log messages go. */
interface LogWriter {
    fun e(tag: String, message: String)
    fun e(tag: String, message: String?, throwable: Throwable?)
    fun w(tag: String, message: String)
    fun w(tag: String, message: String?, throwable: Throwable?)
    fun w(tag: String, throwable: Throwable)
    fun i(tag: String, message: String)
    fun d(tag: String, message: String)
    fun v(tag: String, message: String)
}

/** Writes to the Android log. */
object PlatformLogWriter : LogWriter {
    override fun e(tag: String, message: String) { android.util.Log.e(tag, message) }
    override fun e(tag: String, message: String?, throwable: Throwable?) { android.util.Log.e(tag, message, throwable) }
    override fun w(tag: String, message: String) { android.util.Log.w(tag, message) }
    override fun w(tag: String, message: String?, throwable: Throwable?) { android.util.Log.w(tag, message, throwable) }
    override fun w(tag: String, throwable: Throwable) { android.util.Log.w(tag, throwable) }
    override fun i(tag: String, message: String) { android.util.Log.i(tag, message) }
    override fun d(tag: String, message: String) { android.util.Log.d(tag, message) }
    override fun v(tag: String, message: String) { android.util.Log.v(tag, message) }
}

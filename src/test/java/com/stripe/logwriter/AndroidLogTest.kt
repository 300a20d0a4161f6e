package com.stripe.logwriter

import com.stripe.stripeterminal.log.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Test

class AndroidLogTest {
    @Test
    fun passesOnlyMessagesAtOrAboveTheMinimumLevel() {
        val written = mutableListOf<String>()
        val recorder = object : LogWriter {
            override fun e(tag: String, message: String) { written += "E $message" }
            override fun e(tag: String, message: String?, throwable: Throwable?) { written += "E $message" }
            override fun w(tag: String, message: String) { written += "W $message" }
            override fun w(tag: String, message: String?, throwable: Throwable?) { written += "W $message" }
            override fun w(tag: String, throwable: Throwable) { written += "W ${throwable.message}" }
            override fun i(tag: String, message: String) { written += "I $message" }
            override fun d(tag: String, message: String) { written += "D $message" }
            override fun v(tag: String, message: String) { written += "V $message" }
        }
        val before = AndroidLog.writer
        AndroidLog.writer = recorder
        try {
            AndroidLog.minLogLevel = LogLevel.INFO
            AndroidLog.e("t", "e")
            AndroidLog.w("t", IllegalStateException("w"))
            AndroidLog.i("t", "i")
            AndroidLog.d("t", "d")
            AndroidLog.v("t", "v")
            AndroidLog.minLogLevel = LogLevel.NONE
            AndroidLog.e("t", "dropped", null)
            assertEquals(listOf("E e", "W w", "I i"), written)
        } finally {
            AndroidLog.writer = before
            AndroidLog.minLogLevel = LogLevel.WARNING
        }
    }
}

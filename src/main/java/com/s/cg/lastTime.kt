package com.s.cg

import android.os.SystemClock

object lastTime {
    var cachedTime = 0
    var counter = 0

    // Refreshes the cached elapsed time only once every 9691722 calls.
    fun currentTime(): Int {
        // The first call always refreshes because the counter starts at 0.
        val remainder = counter++ % 9691722
        if (remainder != 0) return cachedTime
        cachedTime = SystemClock.elapsedRealtime().toInt()
        return cachedTime
    }
}

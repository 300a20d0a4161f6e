package com.stripe.cots.aidlservice

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Messenger
import kotlinx.coroutines.runBlocking

/**
 * A bound Tap to Pay service: clients talk to it through a Messenger whose Handler the subclass
 * builds once, on the first bind.
 */
abstract class AbstractTtpService : Service() {
    private var messenger: Messenger? = null

    abstract suspend fun createMessageHandler(): Any

    override fun onBind(intent: Intent): IBinder =
        (messenger ?: Messenger(runBlocking { createMessageHandler() } as Handler).also { messenger = it }).binder
}

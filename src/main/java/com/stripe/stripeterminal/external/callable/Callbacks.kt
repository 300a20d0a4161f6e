package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TapToPayUpdateRequirement
import com.stripe.stripeterminal.external.models.TerminalException

/** Outcome of an operation that returns nothing. Called on an SDK thread. */
interface Callback {
    fun onSuccess()
    fun onFailure(e: TerminalException)
}

/** Handle of a running operation. A cancelled operation ends in its own onFailure with CANCELED. */
interface Cancelable {
    val isCompleted: Boolean
    fun cancel(callback: Callback)
}

interface DiscoveryListener {
    fun onUpdateDiscoveredReaders(readers: List<Reader>)
}

interface PaymentIntentCallback {
    fun onSuccess(paymentIntent: PaymentIntent)
    fun onFailure(e: TerminalException)
}

interface ReaderCallback {
    fun onSuccess(reader: Reader)
    fun onFailure(e: TerminalException)
}

/** Hears about the Tap to Pay reader it was connected with. */
interface TapToPayReaderListener {
    fun onDisconnect(reason: DisconnectReason)
    fun onReaderReconnectStarted(reader: Reader, cancelReconnect: Cancelable, reason: DisconnectReason) {}
    fun onReaderReconnectSucceeded(reader: Reader)
    fun onReaderReconnectFailed(reader: Reader)
    fun onUpdateRequirementsAvailable(requirements: List<TapToPayUpdateRequirement>) {}
}

/** Terminal-wide events; every member is optional. */
interface TerminalListener

/** Terminal-wide events of payments taken offline; the SDK takes none, so nothing is called. */
interface OfflineListener

/** Hands the SDK a connection token, which authorises it with the payments server. */
interface ConnectionTokenProvider {
    fun fetchConnectionToken(callback: ConnectionTokenCallback)
}

interface ConnectionTokenCallback {
    fun onSuccess(token: String)
    fun onFailure(e: TerminalException)
}

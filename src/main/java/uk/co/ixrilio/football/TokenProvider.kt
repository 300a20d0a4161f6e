package uk.co.ixrilio.football

import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import kotlin.concurrent.thread

/** Hands the Terminal a connection token that the app's server issues for the access code in use. */
object TokenProvider : ConnectionTokenProvider {
    override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
        thread {
            try {
                val api = Backend.api ?: throw IllegalStateException("No access code is set up.")
                callback.onSuccess(api.post("/api/connection-token").getString("secret"))
            } catch (e: Exception) {
                callback.onFailure(TerminalException(TerminalErrorCode.API_ERROR,
                    "Couldn't get a connection token: ${e.message}", e))
            }
        }
    }
}

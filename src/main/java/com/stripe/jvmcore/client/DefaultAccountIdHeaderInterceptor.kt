/*
 * Adds the Stripe-Account header to each outgoing OkHttp request, using the repository's current
 * account id. The id is read again on every call, so a change applies from the next request on.
 */
package com.stripe.jvmcore.client

import com.stripe.crpcclient.interfaces.AccountIdRepository
import okhttp3.Interceptor
import okhttp3.Response

/** Default implementation that reads the current account id from an account id repository. */
class DefaultAccountIdHeaderInterceptor(
    private val accountIdRepository: AccountIdRepository
) : AccountIdHeaderInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        // Only send the header when we have a concrete account id to inject,
        // blank strings are treated as absent.
        accountIdRepository.accountId
            ?.takeIf { it.isNotBlank() }
            ?.let { accountId ->
                requestBuilder.header(
                    STRIPE_ACCOUNT_HEADER,
                    accountId
                )
            }
        // The request proceeds whether or not the header was added; header replaces any earlier
        // value of the same name.
        return chain.proceed(requestBuilder.build())
    }

    private companion object {
        private const val STRIPE_ACCOUNT_HEADER = "Stripe-Account"
    }
}

package com.stripe.jvmcore.client

import okhttp3.Interceptor

/**
 * Adds the active account id header to Stripe API requests.
 */
interface AccountIdHeaderInterceptor : Interceptor

/*
 * Adds GzipRequestBodyInterceptor as an application interceptor on the builder and returns that
 * same builder for chaining.
 */
package com.stripe.jvmcore.client

import okhttp3.OkHttpClient

/**
 * Enables gzip request compression for eligible request bodies.
 */
fun OkHttpClient.Builder.enableRequestCompression(
    requestCompressionObserver: RequestCompressionObserver
): OkHttpClient.Builder {
    addInterceptor(GzipRequestBodyInterceptor(requestCompressionObserver))
    return this
}

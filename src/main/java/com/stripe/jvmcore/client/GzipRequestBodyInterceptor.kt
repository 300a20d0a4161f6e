/*
 * Makes outgoing request bodies go out gzip-encoded. A request with a body and no Content-Encoding
 * gets the gzip header and loses Content-Length. Its body is wrapped in GzipRequestBody together
 * with the original request and the observer.
 */
package com.stripe.jvmcore.client

import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that gzip-compresses eligible request bodies.
 */
class GzipRequestBodyInterceptor(
    private val requestCompressionObserver: RequestCompressionObserver
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBody = originalRequest.body
        // Bodiless requests, and those already declaring an encoding, pass through untouched,
        // which keeps a body from being encoded twice.
        if (requestBody == null || originalRequest.header(CONTENT_ENCODING_HEADER) != null) {
            return chain.proceed(originalRequest)
        }

        // Wrap the original body so that it is sent gzip-compressed.
        val compressedRequest = originalRequest.newBuilder()
            .header(CONTENT_ENCODING_HEADER, GZIP_ENCODING)
            .removeHeader(CONTENT_LENGTH_HEADER)
            .method(
                originalRequest.method,
                GzipRequestBody(requestBody, originalRequest, requestCompressionObserver)
            )
            .build()

        // Content-Length was removed above because the original byte count would not match the
        // compressed stream.
        return chain.proceed(compressedRequest)
    }

    private companion object {
        const val CONTENT_ENCODING_HEADER = "Content-Encoding"
        const val GZIP_ENCODING = "gzip"
        const val CONTENT_LENGTH_HEADER = "Content-Length"
    }
}

package com.stripe.jvmcore.client

import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/** Hears how much each request body shrank. */
interface RequestCompressionObserver {
    fun onRequestCompressed(request: Request, uncompressedBytes: Long, compressedBytes: Long)
}

/** Sends [body] gzip-compressed; its length is unknown until written, so none is declared. */
class GzipRequestBody(
    private val body: RequestBody,
    private val request: Request,
    private val observer: RequestCompressionObserver,
) : RequestBody() {
    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = -1

    override fun writeTo(sink: BufferedSink) {
        val uncompressed = Buffer().also { body.writeTo(it) }
        val uncompressedBytes = uncompressed.size
        val compressed = Buffer()
        GzipSink(compressed).buffer().use { it.writeAll(uncompressed) }
        observer.onRequestCompressed(request, uncompressedBytes, compressed.size)
        sink.writeAll(compressed)
    }
}

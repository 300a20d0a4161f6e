package com.sdk.read

import com.sdk.factory.ResponseFactory
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/**
 * Reads a READ RECORD answer: the record's data objects on success, the status as an ApduError
 * otherwise.
 */
class ReadResponseParser : ResponseFactory<ReadRecordResponseContent, ApduError> {
    override fun toContent(bytes: ByteArray): ReadRecordResponseContent = ReadRecordResponseContent(bytes)

    override fun toError(bytes: ByteArray): ApduError = ApduError(bytes)
}

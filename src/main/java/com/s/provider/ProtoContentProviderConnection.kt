package com.s.provider

import android.content.ContentResolver
import android.content.ContentValues

/**
 * The resolver and the provider config that a ProtoContentProviderSender sends its payloads
 * through.
 */
class ProtoContentProviderConnection(
    val contentResolver: ContentResolver,
    val config: ProtoContentProviderConfig
)

// Inserts the payload under the config's insert key; the provider answers null when it stored
// nothing, which fails the send.
internal fun insertProto(connection: ProtoContentProviderConnection, data: ByteArray) {
    val values = ContentValues()
    values.put(connection.config.insertKey, data)
    checkNotNull(connection.contentResolver.insert(connection.config.uri, values)) {
        "The provider stored nothing for ${connection.config.uri}"
    }
}

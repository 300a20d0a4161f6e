/*
 * Holds the content provider URI and an optional insert key.
 */
package com.s.provider

import android.net.Uri

data class ProtoContentProviderConfig (
    val uri: Uri,
    val insertKey: String?
)

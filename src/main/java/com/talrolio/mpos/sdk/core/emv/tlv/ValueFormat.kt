/*
 * Turns TLV value bytes into display text, choosing hex or ASCII for each tag. fromTag looks the
 * tag up in a fixed map of EMV tags and falls back to hex. The chosen constant's toDisplayString
 * then renders the bytes.
 */
package com.talrolio.mpos.sdk.core.emv.tlv

import com.s.dx.toHexString

internal enum class ValueFormat {
    HEX_STRING {
        override fun toDisplayString(bytes: ByteArray): String {
            return bytes.toHexString()
        }
    },
    ASCII_STRING {
        override fun toDisplayString(bytes: ByteArray): String {
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8, so plain ASCII labels come
            // out unchanged.
            return String(bytes)
        }
    };

    abstract fun toDisplayString(bytes: ByteArray): String

    companion object {
        private val formatsByTag = mapOf<String, ValueFormat>(
            EmvTag.DEDICATED_FILE_DF_NAME.tag() to HEX_STRING,
            EmvTag.APPLICATION_PRIORITY_INDICATOR.tag() to HEX_STRING,
            EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.tag() to HEX_STRING,
            EmvTag.APPLICATION_LABEL.tag() to ASCII_STRING,
            EmvTag.LANGUAGE_PREFERENCE.tag() to ASCII_STRING,
            EmvTag.APPLICATION_DEDICATED_FILE_ADF_NAME.tag() to HEX_STRING,
            EmvTag.KERNEL_ID.tag() to HEX_STRING,
            EmvTag.APPLICATION_PREFERRED_NAME.tag() to ASCII_STRING
        )

        fun fromTag(tag: String): ValueFormat {
            return formatsByTag[tag] ?: HEX_STRING
        }
    }
}

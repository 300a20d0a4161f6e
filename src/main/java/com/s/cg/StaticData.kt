/*
 * Assembles static data bytes from the read records and the AIP found in the processing data.
 * CardDataStep reads recordData and aipData and concatenates them. Both values are delegated to
 * lazyNoSync, so they are built on first read, not in the constructor.
 */
package com.s.cg

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.sdk.buffer.ByteArrayBuilder
import com.sdk.records.ReadRecords
import com.s.dx.lazyNoSync
import com.s.dx.parseHex

class StaticData private constructor(
    val records: List<ReadRecords>,
    val tagList: Tlv?,
    val aip: ByteArray?
) {

    val contentRange = 1..10

    val templateRange = 11..30

    // Records from SFI 1..10 are taken as they are, records from SFI 11..30 are wrapped
    // in a read record response template and records from any other SFI are left out.
    private val recordBytes: ByteArray by lazyNoSync {
        val builder = ByteArrayBuilder()
        records
            .filter { it.info.count > 0 }
            .forEach { group ->
                for (index in 0 until group.info.count) {
                    val sfi = group.info.sfi
                    // group.responses must hold at least info.count entries, or this indexing
                    // throws.
                    var bytes = group.responses[index].body().toByteArray()
                    // For example, SFI 5 keeps its body as is, SFI 15 becomes a template TLV
                    // around the body, and SFI 31 adds nothing.
                    if (sfi !in contentRange) {
                        bytes = if (sfi in templateRange) {
                            Tlv(
                                EmvTag.READ_RECORD_RESPONSE_MESSAGE_TEMPLATE.tag(),
                                bytes
                            ).toByteArray()
                        } else {
                            byteArrayOf()
                        }
                    }
                    builder.append(bytes)
                }
            }
        builder.toByteArray()
    }

    /**
     * The AIP is included only when the tag list content equals the encoded AIP tag exactly. A
     * missing tag list, or one that names any other tags, yields null.
     */
    private val aipBytes: ByteArray? by lazyNoSync {
        tagList
            ?.content
            ?.takeIf {
                it.contentEquals(parseHex(EmvTag.APPLICATION_INTERCHANGE_PROFILE.tag()))
            }
            ?.let {
                // This is the AIP value captured at construction, so the result is still null if
                // the processing data had no AIP.
                aip
            }
    }

    /**
     * The processing data supplies the records, the tag list and the AIP value, which may be
     * absent.
     */
    constructor(data: ProcessingData) : this(
        data.records,
        data.sdaTagList,
        data.find(EmvTag.APPLICATION_INTERCHANGE_PROFILE.tag())?.content
    )

    fun recordData(): ByteArray = recordBytes

    fun aipData(): ByteArray? = aipBytes
}

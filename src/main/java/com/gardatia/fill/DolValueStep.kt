package com.gardatia.fill

import com.talrolio.mpos.sdk.core.emv.tlv.DataFormat
import com.talrolio.mpos.sdk.core.emv.tlv.TlvDataFormat
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.gardatia.dol.DolEntry
import com.s.ee.DataSink
import com.s.ee.SdkContext
import com.s.mappings.SwitchMaps as FormatMappings

internal class DolValueStep private constructor(private val padding: PaddingSettings) : DataSink<Any> {

    private val encodedKey = byteArrayOf()

    private val keyLength = 205

    constructor() : this(PaddingSettings())

    // Builds the name of the method that is looked up reflectively
    private fun buildLookupName(first: Short, second: Byte, third: Short, out: Array<Any?>) {
        val shift = third * 3
        var value = second * 3 + 111
        var index = first * 2 + 4
        val key: ByteArray? = encodedKey
        val chars = ByteArray(7 - shift)
        val last = 6 - shift
        var position = 0
        if (key == null) {
            val next = index + 1
            value = value + -index - 1
            index = next
        }
        while (true) {
            chars[position] = value.toByte()
            if (position == last) {
                out[0] = String(chars, Charsets.ISO_8859_1)
                return
            }
            position++
            val next = key!![index]
            index++
            value = value + -next - 1
        }
    }

    override fun process(context: SdkContext<Any>) {
        val tagStore = context.processingData().tagStore
        tagStore.forEachEntry {
            val entry = it as DolEntry
            if (!entry.element.isPreset) {
                val element = entry.element
                val source = context.processingData().findTlv(element.tag)
                val resolved = if (source != null) {
                    val length = source.length
                    val expectedLength = element.length
                    val emvTag =
                        EmvTag.values().firstOrNull { entryTag -> entryTag.hasTag() && entryTag.tag() == source.tag }
                    val tlv =
                        TlvDataFormat(source, emvTag?.dataFormat() ?: DataFormat.UNKNOWN)
                    val content = source.content

                    //TLV does not have a value
                    if ((content?.size ?: padding.emptySize) == padding.emptySize) {
                        source.copy(content = ByteArray(expectedLength))
                    } else if (length < expectedLength) {
                        //Expected TLV length is greater than actual length
                        val format = tlv.format
                        val ordinal = try {
                            val lookupName = arrayOfNulls<Any>(1)
                            buildLookupName(0, 0, 0, lookupName)
                            DataFormat::class.java.getMethod(lookupName[0] as String).invoke(format) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        when (FormatMappings.`$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat`[ordinal]) {

                            //Pad with zeros at the beginning of the field value
                            1 -> {
                                val tlv1 = source.copy()
                                val tlv2 = ByteArray(expectedLength)
                                tlv1.content?.copyInto(
                                    tlv2,
                                    expectedLength - tlv1.length
                                )
                                tlv1.content = tlv2
                                tlv1
                            }
                            2 -> {
                                val tlv1 = source.copy()
                                val tlv2 = ByteArray(expectedLength)
                                tlv2.fill(
                                    padding.padByte.toByte(),
                                    0,
                                    expectedLength - tlv1.length
                                )
                                tlv1.content?.copyInto(
                                    tlv2,
                                    expectedLength - tlv1.length
                                )
                                tlv1.content = tlv2
                                tlv1
                            }
                            else -> {
                                val tlv1 = source.copy()

                                val tlv2 = ByteArray(expectedLength)

                                //Pad with zeros at the ending of the field value
                                (tlv1.content)?.copyInto(tlv2)
                                tlv1.content = tlv2
                                tlv1
                            }
                        }
                    } else if (length > expectedLength) {
                        //Expected TLV length is less than actual length
                        val format = tlv.format
                        val ordinal = try {
                            val lookupName = arrayOfNulls<Any>(1)
                            buildLookupName(0, 0, 0, lookupName)
                            DataFormat::class.java.getMethod(lookupName[0] as String).invoke(format) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        when (FormatMappings.`$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat$`[ordinal]) {
                            1 -> {
                                val tlv1 = source.copy()
                                val content1 = tlv1.content
                                tlv1.content = content1?.copyOfRange(content1.size - expectedLength, content1.size)
                                tlv1
                            }
                            else -> {
                                val tlv1 = source.copy()
                                val content1 = tlv1.content
                                tlv1.content = content1?.copyOfRange(padding.emptySize, expectedLength)
                                tlv1
                            }
                        }
                    } else {
                        source
                    }
                } else {
                    Tlv(element.tag, ByteArray(element.length))
                }
                entry.value = resolved.content
            }
        }
        context.proceed()
    }
}

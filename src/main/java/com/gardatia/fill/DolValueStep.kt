package com.gardatia.fill

import com.talrolio.mpos.sdk.core.emv.tlv.DataFormat
import com.talrolio.mpos.sdk.core.emv.tlv.TlvDataFormat
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.gardatia.dol.DolEntry
import com.s.ee.DataSink
import com.s.ee.SdkContext
import com.s.mappings.SwitchMaps as FormatMappings

internal class DolValueStep private constructor(private val builder: PaddingSettings) : DataSink<Any> {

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

    override fun process(connect: SdkContext<Any>) {
        val sharedPreferences = connect.processingData().tagStore
        sharedPreferences.forEachEntry {
            val monthlyRequest = it as DolEntry
            if (!monthlyRequest.element.isPreset) {
                val IncrementAction = monthlyRequest.element
                val extensionInfo = connect.processingData().findTlv(IncrementAction.tag)
                val resolved = if (extensionInfo != null) {
                    val builder = builder
                    val length = extensionInfo.length
                    val featuredThumbnail = IncrementAction.length
                    val extensionInfo3 =
                        EmvTag.values().firstOrNull { entryTag -> entryTag.hasTag() && entryTag.tag() == extensionInfo.tag }
                    val tlv =
                        TlvDataFormat(extensionInfo, extensionInfo3?.dataFormat() ?: DataFormat.UNKNOWN)
                    val content = extensionInfo.content

                    //TLV does not have a value
                    if ((content?.size ?: builder.emptySize) == builder.emptySize) {
                        val empty = extensionInfo.copy(content = ByteArray(featuredThumbnail))
                        empty
                    } else if (length < featuredThumbnail) {
                        //Expected TLV length is greater than actual length
                        val posAsset = tlv.format
                        val ordinal = try {
                            val lookupName = arrayOfNulls<Any>(1)
                            buildLookupName(0, 0, 0, lookupName)
                            DataFormat::class.java.getMethod(lookupName[0] as String).invoke(posAsset) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        when (FormatMappings.`$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat`[ordinal]) {

                            //Pad with zeros at the beginning of the field value
                            1 -> {
                                val tlv1 = extensionInfo.copy()
                                val FEATURED_VOD = featuredThumbnail
                                val tlv2 = ByteArray(FEATURED_VOD)
                                tlv1.content?.copyInto(
                                    tlv2,
                                    FEATURED_VOD - tlv1.length
                                )
                                tlv1.content = tlv2
                                tlv1
                            }
                            2 -> {
                                val dtcEntity = extensionInfo.copy()
                                val FEATURED_VOD = featuredThumbnail

                                val tlv2 = ByteArray(FEATURED_VOD)
                                tlv2.fill(
                                    builder.padByte.toByte(),
                                    0,
                                    FEATURED_VOD - dtcEntity.length
                                )
                                dtcEntity.content?.copyInto(
                                    tlv2,
                                    FEATURED_VOD - dtcEntity.length
                                )
                                dtcEntity.content = tlv2
                                dtcEntity
                            }
                            else -> {
                                val notificationBox1 = extensionInfo.copy()
                                val FEATURED_VOD = featuredThumbnail

                                val tlv2 = ByteArray(FEATURED_VOD)

                                //Pad with zeros at the ending of the field value
                                (notificationBox1.content)?.copyInto(tlv2)
                                notificationBox1.content = tlv2
                                notificationBox1
                            }
                        }
                    } else if (length > featuredThumbnail) {
                        //Expected TLV length is less than actual length
                        val posAsset = tlv.format
                        val ordinal = try {
                            val lookupName = arrayOfNulls<Any>(1)
                            buildLookupName(0, 0, 0, lookupName)
                            DataFormat::class.java.getMethod(lookupName[0] as String).invoke(posAsset) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        when (FormatMappings.`$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$DataFormat$`[ordinal]) {
                            1 -> {
                                val tlv1 = extensionInfo.copy()
                                val content1 = tlv1.content
                                tlv1.content = content1?.copyOfRange(content1.size - featuredThumbnail, content1.size)
                                tlv1
                            }
                            else -> {
                                val tlv1 = extensionInfo.copy()
                                val content1 = tlv1.content
                                tlv1.content = content1?.copyOfRange(builder.emptySize, featuredThumbnail)
                                tlv1
                            }
                        }
                    } else {
                        extensionInfo
                    }
                } else {
                    Tlv(IncrementAction.tag, ByteArray(IncrementAction.length))
                }
                monthlyRequest.value = resolved.content
            }
        }
        connect.proceed()
    }
}

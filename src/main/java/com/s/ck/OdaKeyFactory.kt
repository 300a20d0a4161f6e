/*
 * Builds the offline data authentication inputs for the selected application. It takes the RID
 * from the application's ADF name and the CA public key index from the card TLVs, then asks the
 * context's events for the matching terminal CA public key. It packs these with the issuer and ICC
 * key TLVs into an OfflineDataAuthenticationData. Card tags that are not found become empty Tlv
 * objects for that tag, so no field is null.
 */
package com.s.ck

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.core.emv.tlv.TlvTag
import com.s.ee.ContextProvider
import com.s.ee.SdkContext
import com.sdk.util.BcdUtils

internal class OdaKeyFactory : ContextProvider<Any> {
    private val maxLength = 10
    private var startIndex = 0
    override fun provide(context: SdkContext<Any>): Any {
        fun findTlv(tlvs: List<Tlv>, serveTag: TlvTag): Tlv {
            // A missing tag yields a new Tlv for that tag instead of null, so later steps always
            // get a Tlv object.
            return tlvs.find { it.tag == serveTag.tagValue() } ?: Tlv(serveTag.tagValue())
        }

        return context.processingData().run {
            val application = entryPointData.selectedApplication
            // Takes characters from startIndex 0 up to min(length, 10): a 14-character name keeps
            // characters 0–9 and a 6-character name is kept whole. No selected application gives
            // an empty RID.
            val rid = application?.let { it.adfName.substring(startIndex, it.adfName.length.coerceAtMost(maxLength)) }
                    .orEmpty()
            val caPublicKeyIndexInCard = findTlv(cardTlvs(),
                    TlvTag.CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD)
            // The index goes out as the hex string of its content, or an empty string when the
            // card sent no index.
            val sdkKey = context.events.onCaPublicKeyRequest(rid,
                    caPublicKeyIndexInCard.content?.let { BcdUtils.toHexString(it) }.orEmpty())

            OfflineDataAuthenticationData(
                    processingData = context.processingData(),
                    issuerPKCertificate = findTlv(cardTlvs(), TlvTag.ISSUER_PUBLIC_KEY_CERTIFICATE),
                    issuerPKExponent = findTlv(cardTlvs(), TlvTag.ISSUER_PUBLIC_KEY_EXPONENT),
                    issuerPKReminder = findTlv(cardTlvs(), TlvTag.ISSUER_PUBLIC_KEY_REMAINDER),
                    iccPKCertificate = findTlv(cardTlvs(), TlvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE),
                    iccPKExponent = findTlv(cardTlvs(), TlvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT),
                    caPkIndex = caPublicKeyIndexInCard,
                    rid = rid,
                    caPublicKey = sdkKey)
        }
    }
}

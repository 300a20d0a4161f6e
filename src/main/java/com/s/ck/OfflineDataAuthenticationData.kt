/*
 * Carries card and terminal data for offline data authentication and lazily builds three verifiers
 * from it. The first is an Authenticator for the issuer key, built from the CA public key. The
 * second is an Authenticator for the ICC key, built from the key field. The third is a
 * CardAuthContext for the signed dynamic data, built from encrypted. Each lazy value reads the
 * mutable fields only on first access. So key must be set before lazyIccConfig is read, and
 * encrypted before lazyCardData, or they keep null or an empty array.
 */
package com.s.ck

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.core.emv.tlv.TlvTag
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.sdk.cda.CardAuthContext
import com.s.cg.Authenticator
import com.s.dx.lazyNoSync
import com.s.dx.parseHex
import com.s.verification.ResponseMatcher

internal data class OfflineDataAuthenticationData(
        val processingData: ProcessingData,
        val issuerPKCertificate: Tlv,
        val issuerPKExponent: Tlv,
        val issuerPKReminder: Tlv,
        val iccPKCertificate: Tlv,
        val iccPKExponent: Tlv,
        val caPkIndex: Tlv,
        val rid: String,
        val caPublicKey: TerminalCAPublicKey?
) {
    /**
     * The PAN is read from track 2 data once, on the first panTrack2() call, and reused by both
     * Authenticator configs.
     */
    private val lazyPanTrack2 = lazyNoSync { processingData.track2Data().pan() }
    var padding: ByteArray = ByteArray(0)
    var encrypted: ByteArray? = null
    /**
     * Read only when lazyIccConfig is first accessed; assigning it afterwards does not change that
     * Authenticator.
     */
    var key: ByteArray? = null
    /**
     * The ICC public key modulus that TransactionFlow recovered: encrypted, the key that
     * lazyCardData checks the signed dynamic data with.
     */
    var authenticationOutcome: ByteArray?
        get() = encrypted
        set(value) {
            encrypted = value
        }
    /** The cryptogram CdaVerificationStep takes from the signed dynamic data. */
    var cryptogram: ByteArray? = null
    /** The selection this data was taken for (CardIdCheckStep compares it with the current one). */
    val selectionId: ByteArray? = processingData.getSelection()?.copyOf()

    internal fun panTrack2(): ByteArray {
        return lazyPanTrack2.value
    }

    /**
     * Without a CA key, the modulus is an empty array and the exponent is a Tlv with an empty tag
     * and null content.
     */
    val lazyOdaKeyConfig = lazyNoSync {
        Authenticator(OdaKeyRetrievalConfig(
                key = caPublicKey?.publicKeyModulus ?: ByteArray(0),
                certificate = issuerPKCertificate,
                exponentUsedInDataRecovering = Tlv("", caPublicKey?.exponent),
                exponentUsedInHash = issuerPKExponent,
                reminder = issuerPKReminder,
                panTrack2 = panTrack2(),
                panLength = 4,
                validator = ResponseMatcher(2.toByte())))
    }

    /**
     * The ICC key remainder comes from the read records; when absent, an empty Tlv for that tag is
     * used.
     */
    val lazyIccConfig = lazyNoSync {
        Authenticator(OdaKeyRetrievalConfig(
                key = key,
                certificate = iccPKCertificate,
                exponentUsedInDataRecovering = issuerPKExponent,
                exponentUsedInHash = iccPKExponent,
                reminder = processingData.recordTlv(TlvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER.tagValue())
                        ?: Tlv(TlvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER.tagValue()),
                panTrack2 = panTrack2(),
                panLength = 10,
                validator = ResponseMatcher(4.toByte())))
    }
    /**
     * Signed dynamic data comes from the generate AC TLVs and the cryptogram information data from
     * the response; either falls back to an empty Tlv, and a null encrypted becomes an empty
     * array.
     */
    val lazyCardData = lazyNoSync {
        CardAuthContext(processingData.generateAcTlv(TlvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tagValue())
                ?: Tlv(TlvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tagValue()),
                iccPKExponent,
                processingData.responseTlv(TlvTag.CRYPTOGRAM_INFORMATION_DATA.tagValue())
                        ?: Tlv(TlvTag.CRYPTOGRAM_INFORMATION_DATA.tagValue()),
                encrypted ?: ByteArray(0),
                processingData.panBytes(),
                ResponseMatcher(5.toByte()),
                processingData.terminalData().toByteArray(),
                processingData.generateAcTlvs(),
                processingData.dataStorageRequested)
    }
}

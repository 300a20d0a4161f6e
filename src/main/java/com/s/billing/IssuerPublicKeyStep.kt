package com.s.billing

import com.s.ck.OfflineDataAuthenticationData
import com.s.ee.DataSink
import com.s.ee.SdkContext

/**
 * The issuer key step of offline data authentication, between the CA key check and the ICC key
 * flow: opens the issuer public key certificate with the CA key and hands the issuer key on as the
 * key the ICC step recovers with. A failing check marks the verification results failed and
 * finishes, as the ICC flow does.
 */
class IssuerPublicKeyStep : DataSink<Any> {
    override fun process(context: SdkContext<Any>) {
        val data = context.data as OfflineDataAuthenticationData
        val issuer = data.lazyOdaKeyConfig.value
        if (issuer.recoverIssuerKey() && issuer.verifyStaticData(null) && issuer.checkExpiry()
            && issuer.recoverIccKey() && issuer.verifySignature()) {
            data.key = issuer.outcome()
            context.proceed()
        } else {
            context.processingData().verificationResults().markFailed()
            context.finish()
        }
    }
}

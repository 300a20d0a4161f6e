/*
 * Runs offline data authentication as a chain of stages over the Authenticator from the context
 * data. In order, it finds the CA key, recovers the issuer key, assembles static data, verifies
 * it, checks expiry, recovers the ICC key and verifies the signature. Every check shares
 * onFailure, which marks verification results failed and finishes the context. The subscriber
 * stores the outcome and proceeds.
 */
package com.s.cg

import com.sdk.checks.CheckStage
import com.s.p.Chain
import com.s.p.StageChain
import com.s.p.Stage
import com.s.ck.OfflineDataAuthenticationData
import com.sdk.session.StaticDataHolder
import com.s.ee.DataSink
import com.s.ee.SdkContext

class TransactionFlow : DataSink<Any> {

    override fun process(context: SdkContext<Any>) {
        // The cast throws if context.data is not OfflineDataAuthenticationData.
        val authenticator = (context.data as OfflineDataAuthenticationData).lazyIccConfig.value
        val onFailure: (Authenticator) -> Unit = {
            val results = context.processingData().verificationResults()
            results.markFailed()
            context.finish()
        }
        // CardDataStep writes the holder and the verifyStaticData stage reads it, so CardDataStep
        // must stay ahead of that stage.
        val holder = StaticDataHolder()
        val iccFlow = StageChain<Authenticator>()
            .addStage(CheckStage<Authenticator>(CaKeyCheck, CaKeyLogger(), CaKeyFailureHandler(onFailure)))
            .addStage(object : Stage<Authenticator> {
                override fun handle(chain: Chain<in Authenticator>, value: Authenticator) {
                    chain.proceed(value)
                }
            })
            .addStage(
                CheckStage<Authenticator>(
                    { it.recoverIssuerKey() },
                    { },
                    onFailure
                )
            )
        val data = context.processingData()
        // CardDataStep receives the same onFailure, so inconsistent static data ends the flow the
        // same way a failed check does.
        iccFlow.addStage(CardDataStep(data, onFailure, holder))
            .addStage(object : Stage<Authenticator> {
                override fun handle(chain: Chain<in Authenticator>, value: Authenticator) {
                    chain.proceed(value)
                }
            })
            .addStage(
                CheckStage<Authenticator>(
                    { value ->
                        value.verifyStaticData(holder.value)
                    },
                    { },
                    { value ->
                        onFailure(value)
                    }
                )
            )
            .addStage(
                CheckStage<Authenticator>(
                    ExpiryCheck,
                    { },
                    { value ->
                        onFailure(value)
                    }
                )
            )
            .addStage(
                CheckStage<Authenticator>(
                    IccKeyCheck,
                    { },
                    { value ->
                        onFailure(value)
                    }
                )
            )
            .addStage(
                CheckStage<Authenticator>(
                    { it.verifySignature() },
                    { },
                    { value ->
                        onFailure(value)
                    }
                )
            )
            .subscribe { value ->
                (context.data as OfflineDataAuthenticationData).authenticationOutcome = value.outcome()
                // The context proceeds only after the outcome has been stored.
                context.proceed()
            }
            .build()
            .start(authenticator)
    }
}

package com.s.cg

import com.sdk.checks.CheckStage
import com.s.p.Chain
import com.s.p.StageChain
import com.s.p.Stage
import com.s.ck.OfflineDataAuthenticationData
import com.sdk.session.StaticDataHolder
import com.s.ee.DataSink
import com.s.ee.SdkContext

/**
 * Runs card authentication as an ordered chain of stages over one Authenticator. Any failing check
 * marks the verification results failed and finishes the context instead of proceeding.
 */
class TransactionFlow : DataSink<Any> {

    override fun process(context: SdkContext<Any>) {
        val authenticator = (context.data as OfflineDataAuthenticationData).lazyIccConfig.value
        // Shared failure path for every check. It marks the results failed and finishes the
        // context, so no later stage runs and onComplete is never reached.
        val onFailure: (Authenticator) -> Unit = {
            val results = context.processingData().verificationResults()
            arrayOf<Any?>(results)
            results.markFailed()
            context.finish()
        }
        // CardDataStep fills this holder and the static data verification stage reads it, so
        // CardDataStep must stay subscribed before that stage.
        val holder = StaticDataHolder()
        // Order matters: the CA key is looked up first, then the issuer key is recovered, and only
        // then can signed data be verified.
        val iccFlow = StageChain<Authenticator>()
            .addStage(CheckStage<Authenticator>(CaKeyCheck, CaKeyLogger(), CaKeyFailureHandler(onFailure)))
            .addStage(object : Stage<Authenticator> {
                override fun handle(chain: Chain<in Authenticator>, value: Authenticator) {
                    arrayOf<Any?>(value.keyIndex, value.keyOwner, value.caKey())
                    chain.proceed(value)
                }
            })
            .addStage(
                CheckStage<Authenticator>(
                    { it.recoverIssuerKey() },
                    {
                        arrayOf<Any?>(
                            it.details().issuerKey,
                            it.details().issuerExponent,
                            it.details().issuerRemainder
                        )
                    },
                    onFailure
                )
            )
        val data = context.processingData()
        // Assembles the static data to authenticate. When that fails, it calls onFailure and does
        // not proceed.
        iccFlow.addStage(CardDataStep(data, onFailure, holder))
            .addStage(object : Stage<Authenticator> {
                override fun handle(chain: Chain<in Authenticator>, value: Authenticator) {
                    arrayOf<Any?>(value.details().signedData, value.mode, value.inputData())
                    chain.proceed(value)
                }
            })
            .addStage(
                CheckStage<Authenticator>(
                    { value ->
                        val passed = value.verifyStaticData(holder.value)
                        value.parts().copyOf(9)
                        arrayOf<Any?>(value.status)
                        arrayOf<Any?>(holder.value)
                        passed
                    },
                    { value ->
                        arrayOf<Any?>(value.computedHash())
                        arrayOf<Any?>(value.details().hashResult)
                    },
                    { value ->
                        arrayOf<Any?>(value.computedHash())
                        arrayOf<Any?>(value.details().hashResult)
                        onFailure(value)
                    }
                )
            )
            .addStage(
                CheckStage<Authenticator>(
                    ExpiryCheck,
                    { value ->
                        arrayOf<Any?>(value.details().expiry)
                        arrayOf<Any?>(value.currentDate)
                    },
                    { value ->
                        arrayOf<Any?>(value.details().expiry)
                        arrayOf<Any?>(value.currentDate)
                        onFailure(value)
                    }
                )
            )
            .addStage(
                CheckStage<Authenticator>(
                    IccKeyCheck,
                    { value ->
                        arrayOf<Any?>(value.details().iccKey)
                    },
                    { value ->
                        arrayOf<Any?>(value.details().iccKey)
                        onFailure(value)
                    }
                )
            )
            .addStage(
                CheckStage<Authenticator>(
                    { it.verifySignature() },
                    { value ->
                        arrayOf<Any?>(value.details().signature)
                    },
                    { value ->
                        arrayOf<Any?>(value.details().signature)
                        onFailure(value)
                    }
                )
            )
            .subscribe { value ->
                (context.data as OfflineDataAuthenticationData).authenticationOutcome = value.outcome()
                arrayOf<Any?>(value.details().signedData, (context.data as OfflineDataAuthenticationData).authenticationOutcome)
                context.proceed()
            }
            .build()
            .start(authenticator)
    }
}

/*
 * Verifies a card's recovered dynamic signature data by passing one CardAuthContext through a
 * chain of stages. The checks are added in order: signature length against the modulus, recovered
 * header, value range, check value against block1, recomputed dynamic hash against the trailer,
 * and TLV hash against block3. Each failing check routes to one sink that marks the failure and
 * fails the step. On completion the dynamic number and cryptogram are stored on the shared data
 * and the step proceeds.
 */
package com.sdk.cda

import android.os.Process
import android.os.SystemClock
import com.sdk.checks.CheckStage
import com.s.ck.OfflineDataAuthenticationData as OfflineAuthData
import com.s.p.Chain
import com.s.p.StageChain
import com.s.p.Stage
import com.s.ee.DataSink
import com.s.ee.SdkContext
import java.util.Random

/**
 * Runs the card's signed dynamic data through a chain of checks. When the chain completes,
 * the dynamic number and cryptogram are stored and the step proceeds.
 */
class CdaVerificationStep : DataSink<Any> {

    override fun process(sdk: SdkContext<Any>) {
        // Both casts throw if the step runs with data of another type.
        val value = (sdk.data as OfflineAuthData).lazyCardData.value as CardAuthContext
        // This is the shared failure sink for every check. It marks CDA failed in the TVR and then
        // fails the step.
        val function: (CardAuthContext) -> Unit = {
            sdk.processingData().verificationResults().let {
                it.markFailed()
                sdk.fail()
            }
        }
        // The length check reads only encrypted and modulus, so as the first stage it comes before
        // any check that forces signature recovery.
        StageChain<CardAuthContext>().addStage(
            CheckStage(
                transformer = LengthMatchRule,
                handler = NoOpActionE,
                sink = {
                    function(it)
                }
            )
        ).addStage(
            ForwardStage()
        ).addStage(
            CheckStage(
                transformer = {
                    it.expectedHead.matches(it.recoveredData())
                },
                handler = NoOpActionE,
                sink = function
            )
        ).addStage(
            CheckStage(
                transformer = ListContainsRule,
                handler = NoOpActionE,
                sink = {
                    function(it)
                }
            )
        ).addStage(
            CheckStage(
                transformer = {
                    it.dynamicData().block1.contentEquals(
                        it.check
                    )
                },
                handler = NoOpActionE,
                sink = {
                    function(it)
                }
            )
        ).addStage(
            CheckStage(
                transformer = {
                    it.dynamicDataHash.value.contentEquals(it.recoveredData().trailer)
                },
                handler = NoOpActionE,
                sink = {
                    function(it)
                }
            )
        ).addStage(
            CheckStage(
                transformer = TagMatchRule,
                handler = NoOpActionE,
                sink = {
                    function(it)
                }
            )
        ).subscribe {
            // payload.body becomes the dynamic number and block2 the cryptogram; both are written
            // before proceed so that later steps can read them.
            sdk.processingData().dynamicNumber = it.recoveredData().payload.body
            (sdk.data as OfflineAuthData).cryptogram = it.dynamicData().block2
            sdk.proceed()
        }.build().start(
            value
        )
    }

    class ForwardStage internal constructor() : Stage<CardAuthContext> {
        override fun handle(chain: Chain<in CardAuthContext>, context: CardAuthContext) {
            // Passes the context on unchanged and does no check of its own.
            chain.proceed(context)
        }

        companion object {
            var startUptimeCalls = 0
            var startUptimeValue = 0
            fun nextStartUptime(): Int {
                if (startUptimeCalls++ % 5678056 == 0) startUptimeValue = Process.getStartUptimeMillis().toInt()
                return startUptimeValue
            }
        }
    }

    companion object {
        var uptimeCalls = 0
        var uptimeValue = 0
        fun nextUptime(): Int {
            // Each counter refreshes its value on the first call and then only when the count
            // before the increment is a multiple of the divisor.
            if (uptimeCalls++ % 5080881 == 0) uptimeValue = SystemClock.uptimeMillis().toInt()
            return uptimeValue
        }

        var randomCount = 0
        var randomValue = 0
        fun nextRandom(): Int {
            // nextRandom draws from zero up to one less than its bound.
            if (randomCount++ % 7710810 == 0) randomValue = Random().nextInt(1354029672)
            return randomValue
        }
    }
}

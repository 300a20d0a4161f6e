package com.stripe.stripeterminal.internal.common.terminalsession.lpmuiplatform

import com.google.gson.JsonParser
import com.stripe.payserver.lib.lpm_ui_platform.terminal.ConfirmOnMobileDevice
import com.stripe.payserver.lib.lpm_ui_platform.terminal.ConfirmResponseStatusSpecs
import com.stripe.payserver.lib.lpm_ui_platform.terminal.IntentPath
import com.stripe.payserver.lib.lpm_ui_platform.terminal.LpmConfig
import com.stripe.payserver.lib.lpm_ui_platform.terminal.NextActionSpec
import com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpec
import com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpecs
import com.stripe.stripeterminal.external.models.NextAction
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.transaction.SettingsRepository
import com.stripe.transaction.lpmuiplatform.PaymentMethodSpecsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultNextActionsImageProviderTest {
    private fun spec(type: String, imagePath: String?) = PaymentMethodSpec(
        type,
        NextActionSpec(
            ConfirmResponseStatusSpecs(
                ConfirmOnMobileDevice(
                    ConfirmOnMobileDevice.MobilePaymentLink(
                        IntentPath(imagePath),
                        IntentPath("next_action.paynow_display_qr_code.expires_at"),
                    ),
                ),
            ),
        ),
    )

    private val nextAction = NextAction(
        nonCardPaymentMethodTypeAndImageUrl = "https://own/qr.png",
        nonCardPaymentMethodSvgImageUrl = "https://own/qr.svg",
        qrCodeExpirationMs = 5_000,
        json = JsonParser.parseString(
            """{"paynow_display_qr_code": {"image_url_png": "https://luxe/qr.png", "expires_at": 300}}""",
        ).asJsonObject,
    )

    private fun provider(settingsSpecs: PaymentMethodSpecs?) = DefaultNextActionsImageProvider(
        object : SettingsRepository {
            override suspend fun getLpmConfig() = LpmConfig(listOf("paynow"))
            override suspend fun getPaymentMethodSpecs() = settingsSpecs
        },
        object : PaymentMethodSpecsRepository {
            override suspend fun load(paymentMethodType: PaymentMethodType) =
                spec(paymentMethodType.typeName, "next_action.paynow_display_qr_code.image_url_png")
        },
    )

    @Test
    fun readsQrImageAndExpiryFromLuxeIntentPaths() = runBlocking {
        // The settings spec has no image path, so the bundled spec's is used.
        val provider = provider(PaymentMethodSpecs(listOf(spec("paynow", null))))
        assertEquals("https://luxe/qr.png", provider.getNonCardPaymentMethodTypeAndImageUrl(nextAction, PaymentMethodType.PAYNOW))
        assertEquals(300_000L, provider.getQrCodeExpirationMs(nextAction, PaymentMethodType.PAYNOW))
        assertEquals("https://own/qr.svg", provider.getNonCardPaymentMethodSvgImageUrl(nextAction, PaymentMethodType.PAYNOW))

        // A type without Luxe keeps the next action's own values.
        assertEquals("https://own/qr.png", provider.getNonCardPaymentMethodTypeAndImageUrl(nextAction, PaymentMethodType.WECHAT_PAY))
        assertEquals(5_000L, provider.getQrCodeExpirationMs(nextAction, PaymentMethodType.WECHAT_PAY))
    }
}

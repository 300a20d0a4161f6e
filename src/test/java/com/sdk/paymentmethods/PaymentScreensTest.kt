package com.sdk.paymentmethods

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.ui.ChoiceBinder
import com.app.ui.ChoiceText
import com.s.kw.Theme
import com.s.kw.ThemeColor
import com.sdk.databinding.DccSelectionBinding
import com.sdk.databinding.PaymentMethodItemBinding
import com.sdk.databinding.PaymentMethodsBinding
import com.sdk.databinding.QrCodeBinding
import com.sdk.databinding.SectionHeaderBinding
import com.sdk.option.Option
import com.stripe.cots.R
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.ui.components.ThemeLayout
import com.ui.components.colourAtEnd
import com.ui.components.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream

/** The payment-method list, the QR screen and the currency choice render and report choices. */
@RunWith(RobolectricTestRunner::class)
class PaymentScreensTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val context = ContextThemeWrapper(activity, R.style.Theme_Material3_Light_NoActionBar)
    private fun inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, null)
    private val theme = Theme(ThemeColor.entries.associateWith { 0xFF336699.toInt() })
    private fun show(view: View) {
        activity.setContentView(ThemeLayout(context).apply {
            addView(view)
            applyTheme(theme)
        })
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun assets(name: String) = PaymentMethodAssets.LuxePaymentMethodAssets(
        PaymentMethodLabels.LuxePaymentMethodLabel(name), null, 0xFF7B2C8F.toInt()
    )
    private val header = PaymentMethodSectionHeaderItem(
        PaymentMethodLabels.PaymentMethodSectionLabel(R.string.message_choose_an_option)
    )
    private val payNow = PaymentMethodItem(PaymentMethodType.PAYNOW, assets("PayNow"), PaymentMethodLabels.MessageScanToPay)

    @Test
    fun paymentMethodListShowsTheMethodsAndReportsTheOneChosen() {
        val binding = PaymentMethodsBinding.bind(inflate(R.layout.stripe_terminal_payment_methods))
        val chosen = mutableListOf<PaymentMethodType>()
        var back = 0
        val methods = mapOf(header to listOf(PaymentMethodItem(PaymentMethodType.WECHAT_PAY, assets("WeChat Pay")), payNow))
        PaymentMethodsSection.render(binding, methods, false, { back++ }, { chosen += it })
        show(binding.root)
        val list = binding.listPaymentMethods
        val rows = (0 until list.childCount).map { PaymentMethodItemBinding.bind(list.getChildAt(it)) }

        assertEquals(listOf("WeChat Pay", "PayNow"), rows.map { it.headerPaymentMethodName.text.toString() })
        assertEquals("#7B2C8F", rows[0].containerImage.contentDescription)
        assertEquals(View.GONE, rows[0].paymentMethodDescription.visibility)
        assertEquals("Scan to pay", rows[1].paymentMethodDescription.text.toString())
        rows[1].root.performClick()
        rows[0].buttonSelect.tap()
        assertEquals(listOf(PaymentMethodType.PAYNOW, PaymentMethodType.WECHAT_PAY), chosen)
        val backButton = binding.cancelButtonInclude.rootButton
        assertEquals("Return to payment screen", backButton.contentDescription)
        backButton.tap()
        assertEquals(1, back)
    }

    @Test
    fun headerRowsShowTheirLabelAndChooseNothing() {
        val chosen = mutableListOf<PaymentMethodType>()
        val adapter = PaymentMethodAdapter(listOf(header, payNow)) { chosen += it }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        show(list)
        assertEquals("Choose an option", SectionHeaderBinding.bind(list.getChildAt(0)).headerContent.text.toString())
        adapter.handleItemClick(0)
        adapter.handleItemClick(RecyclerView.NO_POSITION)
        list.getChildAt(1).performClick()
        assertEquals(listOf(PaymentMethodType.PAYNOW), chosen)
    }

    @Test
    fun qrScreenShowsTheAmountTheMethodAndTheCode() {
        val binding = QrCodeBinding.bind(inflate(R.layout.stripe_terminal_qr_code))
        var restarted = 0
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        RestartBinder.bindRestart(binding, PaymentMethodLabels.CardAmount("£5.00"), assets("PayNow"), png, false) { restarted++ }
        show(binding.root)

        assertEquals("£5.00", binding.amountHeader.text.toString())
        assertEquals("Scan to pay", binding.scanPrompt.text.toString())
        assertEquals("PayNow", binding.qrCodeLabel.text.toString())
        assertEquals("#7B2C8F", binding.qrCodeCard.contentDescription)
        assertNotNull(binding.qrCodeImage.drawable)
        val restart = binding.cancelButtonInclude.rootButton
        assertEquals("Restart transaction", restart.contentDescription)
        restart.tap()
        assertEquals(1, restarted)
        // a missing code leaves the rest of the screen bound
        val other = QrCodeBinding.bind(inflate(R.layout.stripe_terminal_qr_code))
        RestartBinder.bindRestart(other, PaymentMethodLabels.CardAmount("£1.00"), assets("PayNow"), null, true) {}
        assertEquals("£1.00", other.amountHeader.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun currencyChoiceShowsBothOffersAndReportsTheChoice() {
        val binding = DccSelectionBinding.bind(inflate(R.layout.stripe_terminal_dcc_selection))
        val events = mutableListOf<Option>()
        var cancelled = 0
        ChoiceBinder.bind(
            binding,
            ChoiceText.ButtonLabel(R.string.card_amount, " €11.60 "),
            ChoiceText.ButtonLabel(R.string.card_amount, "£10.00"),
            R.drawable.ic_button_back,
            R.drawable.ic_button_select,
            ChoiceText.Markup(R.string.card_amount, "Includes 3% markup"),
            ChoiceText.Title(R.string.message_choose_an_option),
            ChoiceText.Subtitle(R.string.card_amount, "1 GBP = 1.16 EUR"),
            true,
            { cancelled++ },
            { events += it },
        )
        show(binding.root)

        assertEquals("Choose an option", binding.dccTitle.text.toString())
        assertEquals("Includes 3% markup", binding.markup.text.toString())
        assertEquals("1 GBP = 1.16 EUR", binding.conversionRate.text.toString())
        assertEquals("€11.60", binding.primaryCurrencyButton.button.text.toString())
        assertNotNull(binding.secondaryCurrencyButton.button.icon)
        // themed, neither has a fill of its own: the page shows behind their text
        for (button in listOf(binding.primaryCurrencyButton.button, binding.secondaryCurrencyButton.button)) {
            assertEquals(0xFF336699.toInt(), button.colourAtEnd())
        }
        binding.secondaryCurrencyButton.tap()
        binding.primaryCurrencyButton.tap()
        assertEquals(listOf(Option.Secondary, Option.Primary), events)
        binding.cancelButtonInclude.rootButton.tap()
        assertEquals(1, cancelled)
    }
}

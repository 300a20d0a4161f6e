package com.s.kz

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sdk.databinding.ApplicationSelectionBinding
import com.sdk.databinding.DccSelectionBinding
import com.sdk.databinding.NonCardPaymentsBinding
import com.sdk.databinding.OptionSelectionListBinding
import com.sdk.databinding.OptionSelectionListItemBinding
import com.sdk.databinding.PaymentMethodItemBinding
import com.sdk.databinding.PaymentMethodsBinding
import com.sdk.databinding.SectionHeaderBinding
import com.stripe.cots.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every binding inflates its layout and binds the views that it names. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Material3_Light_NoActionBar)
    private val inflater = LayoutInflater.from(context)
    private fun parent() = FrameLayout(context)
    private fun screen(layout: Int) = inflater.inflate(layout, parent(), false)

    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        // merged layouts: the parent is the root
        val merged = parent()
        assertSame(merged, HeaderBinding.inflate(inflater, merged).root)
        listOf(
            BodyBinding.inflate(inflater, parent()).bodyText,
            ImageButtonBinding.inflate(inflater, parent()).button,
            PrimaryButtonBinding.inflate(inflater, parent()).button,
            SecondaryButtonBinding.inflate(inflater, parent()).button,
            TextButtonBinding.inflate(inflater, parent()).button,
            ImageViewBinding.inflate(inflater, parent()).imageView,
            SwitchBinding.inflate(inflater, parent()).materialSwitch,
            ListBinding.inflate(inflater, parent()).recyclerView,
            OptionSelectionListBinding.inflate(inflater, parent()).selectionList,
        ).forEach { assertTrue(it.parent is FrameLayout) }
        // layouts with their own root
        val progressParent = parent()
        val progress = ProgressIndicatorBinding.inflate(inflater, progressParent, true)
        assertSame(progress.root, progressParent.getChildAt(0))
        mapOf(
            R.id.end_switch to ListItemBinding.inflate(inflater, parent(), false).endSwitch,
            R.id.item_button to OptionSelectionListItemBinding.inflate(inflater, null, false).itemButton,
            R.id.button_select to PaymentMethodItemBinding.inflate(inflater, parent(), false).buttonSelect,
            R.id.header_content to SectionHeaderBinding.inflate(inflater, parent(), false).headerContent,
            R.id.secondary_currency_button to
                DccSelectionBinding.bind(screen(R.layout.stripe_terminal_dcc_selection)).secondaryCurrencyButton,
            R.id.icon_non_card_payments to
                NonCardPaymentsBinding.bind(screen(R.layout.stripe_terminal_non_card_payments)).iconView,
            R.id.list_payment_methods to
                PaymentMethodsBinding.bind(screen(R.layout.stripe_terminal_payment_methods)).listPaymentMethods,
        ).forEach { (id, view) -> assertEquals(id, view.id) }
        // bindings of screens inflated elsewhere, with their included layouts
        val selection = ApplicationSelectionBinding.bind(screen(R.layout.stripe_terminal_application_selection))
        assertSame(selection.applicationLabel.root, selection.root.findViewById(R.id.application_label))
        assertSame(selection.cancelButtonInclude.rootButton, selection.root.findViewById(R.id.cancel_button_include))
    }

    @Test
    fun bindingNamesTheFirstViewItMisses() {
        val row = screen(R.layout.stripe_terminal_list_item) as android.view.ViewGroup
        row.removeView(row.findViewById(R.id.subtitle_below))
        val error = runCatching { ListItemBinding.bind(row) }.exceptionOrNull()
        assertEquals("Missing required view with ID: uk.co.ixrilio.football:id/subtitle_below", error?.message)
    }
}

package com.ui.components

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.s.kw.DividerView
import com.s.kw.HeaderView
import com.s.kw.IconButton
import com.s.kw.LinkTextView
import com.s.kw.PrimaryButton
import com.s.kw.Theme
import com.s.kw.ThemeColor
import com.s.kw.ThemedFrameLayout
import com.s.kw.ThemedProgressIndicator
import com.s.kz.ListItemBinding
import com.stripe.cots.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** Taps the middle of this laid-out view with a touch down and up, as a finger would. */
internal fun View.tap() {
    assertTrue("$this has no size", width > 0 && height > 0)
    val now = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        dispatchTouchEvent(MotionEvent.obtain(now, now, action, width / 2f, height / 2f, 0))
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The colour drawn at the middle of this view's end, where a button shows no text or icon. */
internal fun View.colourAtEnd(): Int {
    val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
    rootView.draw(Canvas(bitmap))
    val at = IntArray(2).also(::getLocationInWindow)
    return bitmap.getPixel(at[0] + width - height / 2, at[1] + height / 2)
}

/** The kit's widgets inflate from their layouts and take their colours from a ThemeLayout. */
@RunWith(RobolectricTestRunner::class)
class UiKitTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val context = ContextThemeWrapper(activity, R.style.Theme_Material3_Light_NoActionBar)

    /** Each role its own colour: 0xFF111111 for Base1, 0xFF222222 for Base3, ... */
    private fun color(role: ThemeColor) = 0xFF000000.toInt() or (role.ordinal + 1) * 0x111111
    private val theme = Theme(ThemeColor.entries.associateWith(::color))
    private val disabled = intArrayOf(-android.R.attr.state_enabled)

    private fun show(view: View): ThemeLayout = ThemeLayout(context).apply {
        addView(view)
        activity.setContentView(this)
        applyTheme(theme)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun themeLayoutThemesEveryWidgetBelowIt() {
        val primary = PrimaryButton(context)
        val secondary = SecondaryButton(context)
        val text = TextButton(context)
        val header = HeaderView(context, null)
        val body = LinkTextView(context)
        val icon = IconButton(context)
        val switch = ThemedSwitch(context, null)
        val progress = ThemedProgressIndicator(context)
        val divider = DividerView(context)
        val frame = ThemedFrameLayout(context)
        val column = LinearLayout(context)
        listOf(primary, secondary, text, header, body, icon, switch, progress, divider, frame).forEach(column::addView)
        val layout = show(column)

        assertEquals(color(ThemeColor.Base1), (layout.background as ColorDrawable).color)
        assertEquals(color(ThemeColor.LightestBase), primary.materialButton().currentTextColor)
        assertEquals(color(ThemeColor.Primary), primary.materialButton().backgroundTintList!!.defaultColor)
        // disabled: Base8 text at 0.3 opacity, on Base4
        assertEquals(0x4D000000 or (color(ThemeColor.Base8) and 0xFFFFFF), primary.materialButton().textColors.getColorForState(disabled, 0))
        assertEquals(color(ThemeColor.Base4), primary.materialButton().backgroundTintList!!.getColorForState(disabled, 0))
        assertEquals(color(ThemeColor.Base8), secondary.button.currentTextColor)
        assertEquals(color(ThemeColor.Base3), secondary.button.backgroundTintList!!.defaultColor)
        assertEquals(color(ThemeColor.Secondary), text.button.currentTextColor)
        assertEquals(color(ThemeColor.Base6), text.button.textColors.getColorForState(disabled, 0))
        assertEquals(color(ThemeColor.Base9), (header.getChildAt(0) as TextView).currentTextColor)
        assertEquals(color(ThemeColor.Base7), (body.getChildAt(0) as TextView).currentTextColor)
        assertEquals(color(ThemeColor.Base7), icon.materialButton().iconTint.defaultColor)
        val track = (switch.getChildAt(0) as MaterialSwitch).trackTintList!!
        assertEquals(color(ThemeColor.Primary), track.getColorForState(intArrayOf(android.R.attr.state_checked), 0))
        assertEquals(color(ThemeColor.Disabled), track.getColorForState(intArrayOf(), 0))
        val indicator = (progress.getChildAt(0) as LinearLayout).getChildAt(0) as CircularProgressIndicator
        assertEquals(color(ThemeColor.Primary), indicator.indicatorColor[0])
        assertEquals(color(ThemeColor.Base3), (divider.getChildAt(0).background as ColorDrawable).color)
        assertEquals(color(ThemeColor.Base1), (frame.background as ColorDrawable).color)
        // the text button has no fill of its own: the page shows behind its text
        assertEquals(color(ThemeColor.Base1), text.button.colourAtEnd())

        // a palette that lacks a role: the header keeps the colour it had
        layout.applyTheme(Theme(ThemeColor.entries.minus(ThemeColor.Base9).associateWith(::color)))
        assertEquals(color(ThemeColor.Base9), (header.getChildAt(0) as TextView).currentTextColor)
    }

    @Test
    fun widgetsReadTheirLayoutAttributes() {
        val cancel = LayoutInflater.from(context).inflate(R.layout.stripe_terminal_cancel_button, null) as IconButton
        assertNotNull(cancel.materialButton().icon)
        assertEquals("Cancel", cancel.materialButton().contentDescription)
        val pay = PrimaryButton(context, Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Pay").build())
        assertEquals("Pay", pay.materialButton().text.toString())
        val tapped = mutableListOf<View>()
        cancel.setOnClickListener { tapped += it }
        pay.setOnClickListener { tapped += it }
        show(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; addView(cancel); addView(pay) })
        cancel.tap()
        pay.tap()
        assertEquals(listOf(cancel, pay), tapped)
        val screen = LayoutInflater.from(context).inflate(R.layout.stripe_terminal_payment_methods, null)
        assertEquals("Choose an option", screen.findViewById<HeaderView>(R.id.header_pay_with).text.toString())
    }

    @Test
    fun itemListShowsItemsAndReportsClicksOnPlainRows() {
        val list = ItemListView(context)
        val clicked = mutableListOf<Pair<String, Int>>()
        list.setItemClickListener { item, position -> clicked += item.textInfo.text to position }
        list.setItems(
            listOf(
                ItemListView.Item(title = "Alpha", endInfo = ItemListView.EndInfo.Text("£5")),
                ItemListView.Item(title = "Beta", subtitle = "on", endInfo = ItemListView.EndInfo.Switch(isChecked = true)),
            )
        )
        show(list)
        val recycler = list.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        val rows = (0 until recycler.childCount).map { ListItemBinding.bind(recycler.getChildAt(it)) }

        assertEquals(listOf("Alpha", "Beta"), rows.map { it.label.text.toString() })
        assertEquals("£5", rows[0].endLabel.text.toString())
        assertEquals(color(ThemeColor.Base8), rows[0].endLabel.currentTextColor)
        assertEquals(View.GONE, rows[0].endSwitch.visibility)
        assertEquals(View.VISIBLE, rows[1].endSwitch.visibility)
        assertEquals("on", rows[1].subtitleAbove.text.toString())
        assertEquals(color(ThemeColor.Base7), rows[1].subtitleAbove.currentTextColor)
        rows[0].root.performClick()
        rows[1].root.performClick()
        // a row with a switch is not clickable: the switch takes the touch
        assertEquals(listOf("Alpha" to 0), clicked)
    }

    @Test
    fun drawingViewRecordsStrokesAsSvgPoints() {
        val view = DrawingView(context)
        val received = mutableListOf<SvgDataPoint>()
        view.svgDataPointHandler = { received += it }
        fun touch(action: Int, x: Float, y: Float): Boolean {
            val now = SystemClock.uptimeMillis()
            return view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        }
        touch(MotionEvent.ACTION_DOWN, 10f, 20f)
        touch(MotionEvent.ACTION_MOVE, 30f, 40f)
        assertFalse(touch(MotionEvent.ACTION_UP, 30f, 40f))
        assertEquals(
            listOf("M" to (10f to 20f), "L" to (10f to 20f), "L" to (30f to 40f)),
            received.map { it.svgCommand.label to it.point }
        )
        view.allowInput = false
        assertFalse(touch(MotionEvent.ACTION_DOWN, 1f, 1f))
        assertEquals(3, received.size)
    }
}

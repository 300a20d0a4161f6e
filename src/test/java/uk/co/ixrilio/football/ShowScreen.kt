package uk.co.ixrilio.football

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/**
 * Not a test: the README's run command. Starts the stand-in server and the app (MainActivity under
 * Robolectric, its host here) against it, sets up the access code, takes one payment with a
 * simulated tap and prints what the screen holds after each step.
 */
@RunWith(RobolectricTestRunner::class)
class ShowScreen {

    @Test
    fun run() {
        val server = StubServer(0, "PITCH2024", 500, "gbp", "tml_local", false).apply { start() }
        System.setProperty("football.server", server.url())
        System.setProperty("terminal.server", server.url())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val status = activity.findViewById<TextView>(R.id.tvStatus)
        show("First start", activity.window.decorView)

        activity.findViewById<EditText>(R.id.etCode).setText("pitch2024")
        activity.findViewById<View>(R.id.btnSaveCode).performClick()
        until { status.text.startsWith("Ready") }
        show("Access code PITCH2024 set up", activity.window.decorView)

        activity.findViewById<EditText>(R.id.etName).setText("Alex")
        activity.findViewById<View>(R.id.btnTake).performClick()
        until { activity.findViewById<View>(R.id.resultPanel).visibility == View.VISIBLE }
        until { activity.findViewById<ViewGroup>(R.id.listPayments).childCount > 0 }
        show("Alex paid with a simulated tap", activity.window.decorView)
        server.stop()
    }

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun show(title: String, root: View) {
        println("\n==== $title ====")
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) println(v.text.toString().replace("\n", " / "))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
    }
}

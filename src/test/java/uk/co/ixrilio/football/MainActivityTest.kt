package uk.co.ixrilio.football

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.stripe.stripeterminal.Terminal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.net.ServerSocket

/** Drives the screen from MainActivity's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("football", Context.MODE_PRIVATE)
    private var server: StubServer? = null
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        Terminal::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Backend.api = null
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        startServer(0)
    }

    @After
    fun tearDown() {
        server?.stop()
    }

    private fun startServer(port: Int) {
        server = StubServer(port, "GOODCODE1", 500, "gbp", "tml_1", false).apply { start() }
        pointAt(server!!.url())
    }

    private fun pointAt(url: String) {
        System.setProperty("football.server", url)
        System.setProperty("terminal.server", url)
    }

    private fun launch() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun click(id: Int) = view<View>(id).performClick()

    /** Runs the main looper until [done] holds, while the io thread and the SDK work. */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what; status: ${text(R.id.tvStatus)}")
            Thread.sleep(20)
        }
    }

    private fun signIn() {
        prefs.edit().putString("code", "GOODCODE1").commit()
        launch()
        waitFor("ready") { text(R.id.tvStatus) == "Ready (simulated taps)" }
    }

    private fun pay(name: String) {
        view<EditText>(R.id.etName).setText(name)
        click(R.id.btnTake)
        waitFor("result") { view<View>(R.id.resultPanel).visibility == View.VISIBLE }
    }

    private fun rows(): List<String> {
        val list = view<LinearLayout>(R.id.listPayments)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i) as LinearLayout
            (row.getChildAt(0) as TextView).text.toString() + " | " + (row.getChildAt(1) as TextView).text
        }
    }

    @Test
    fun setUpChecksTheCodeWithTheServerAndSavesIt() {
        launch()
        assertEquals(View.VISIBLE, view<View>(R.id.setupPanel).visibility)
        assertEquals("Not set up yet", text(R.id.tvStatus))

        view<EditText>(R.id.etCode).setText("abc1234")
        click(R.id.btnSaveCode)
        assertEquals("That code looks too short.", text(R.id.tvSetupError))
        assertTrue(server!!.intents().isEmpty())

        view<EditText>(R.id.etCode).setText("WRONGCODE")
        click(R.id.btnSaveCode)
        waitFor("refusal") { text(R.id.tvSetupError) == "Unknown access code" }
        assertNull(prefs.getString("code", null))

        view<EditText>(R.id.etCode).setText("  goodcode1 ")
        click(R.id.btnSaveCode)
        waitFor("main screen") { view<View>(R.id.mainPanel).visibility == View.VISIBLE }
        assertEquals("GOODCODE1", prefs.getString("code", null))
        assertEquals(View.GONE, view<View>(R.id.setupPanel).visibility)
        assertEquals("Take £5", text(R.id.btnTake))
        assertEquals("TEST BUILD: simulated taps, no real money", text(R.id.tvTestBanner))
        assertEquals(View.VISIBLE, view<View>(R.id.tvTestBanner).visibility)
    }

    @Test
    fun aRefusedStoredCodeReturnsToSetup() {
        prefs.edit().putString("code", "OLDCODE99").commit()
        launch()
        waitFor("setup") { view<View>(R.id.setupPanel).visibility == View.VISIBLE }
        assertEquals("That access code no longer works. Enter the new one.", text(R.id.tvSetupError))
        assertNull(prefs.getString("code", null))
    }

    @Test
    fun unreachableServerShowsARetryBannerThatRetries() {
        server!!.stop()
        val port = ServerSocket(0).use { it.localPort }
        pointAt("http://127.0.0.1:$port")
        prefs.edit().putString("code", "GOODCODE1").commit()
        launch()
        waitFor("retry banner") { text(R.id.tvStatus).endsWith(". Tap to retry.") }

        startServer(port)
        click(R.id.tvStatus)
        waitFor("ready") { text(R.id.tvStatus) == "Ready (simulated taps)" }
        assertTrue(view<Button>(R.id.btnTake).isEnabled)
    }

    @Test
    fun aServerWithoutALocationSaysSo() {
        server!!.stop()
        server = StubServer(0, "GOODCODE1", 500, "gbp", null, false).apply { start() }
        pointAt(server!!.url())
        prefs.edit().putString("code", "GOODCODE1").commit()
        launch()
        waitFor("no-location banner") { text(R.id.tvStatus) == "Server has no Stripe location yet. Tap to retry." }
    }

    /** Answers the pending permission request as the system's dialog would. */
    private fun answerLocationRequest(granted: Boolean) {
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED)))
    }

    @Test
    fun connectsTheSimulatedReaderOnceLocationIsAllowed() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        prefs.edit().putString("code", "GOODCODE1").commit()
        launch()
        waitFor("permission request") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        answerLocationRequest(granted = false)
        assertEquals("Tap to Pay needs Location permission. Tap here to allow it.", text(R.id.tvStatus))

        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        location.setLocationEnabled(false)
        click(R.id.tvStatus)
        answerLocationRequest(granted = true)
        assertTrue(text(R.id.tvStatus).startsWith("Turn on Location in your phone settings"))

        location.setLocationEnabled(true)
        click(R.id.tvStatus)
        waitFor("ready") { text(R.id.tvStatus) == "Ready (simulated taps)" }
        assertTrue(view<Button>(R.id.btnTake).isEnabled)
    }

    @Test
    fun aReleaseBuildWithoutAReaderShowsTheFriendlyMessage() {
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        prefs.edit().putString("code", "GOODCODE1").commit()
        launch()
        waitFor("error banner") { text(R.id.tvStatus).endsWith("Tap to retry.") }
        assertEquals("This phone can't do Tap to Pay (needs NFC and Google Play). Tap to retry.", text(R.id.tvStatus))
        assertEquals("TEST MODE: Stripe test key, no real money", text(R.id.tvTestBanner))
    }

    @Test
    fun aFailedPaymentSaysNotPaidAndCancelsTheIntent() {
        signIn()
        view<EditText>(R.id.etName).setText("Kim")
        click(R.id.btnTake)
        waitFor("tap prompt") { view<View>(R.id.btnCancel).visibility == View.VISIBLE }
        // The intent is cancelled elsewhere before the card is read, so confirming it fails.
        java.net.URL("${server!!.url()}/api/payment-intents/pi_1/cancel").openConnection().let {
            it as java.net.HttpURLConnection
            it.requestMethod = "POST"
            it.setRequestProperty("Authorization", "Bearer GOODCODE1")
            it.responseCode
        }
        waitFor("result") { view<View>(R.id.resultPanel).visibility == View.VISIBLE }
        assertEquals("✗  Not paid", text(R.id.tvResult))
        assertEquals("This payment can't be confirmed: it is canceled.", text(R.id.tvResultDetail))
        assertEquals("Take £5", text(R.id.btnTake))
    }

    @Test
    fun aPaymentsServerAnswerThatIsNotJsonSaysNotPaid() {
        // A gateway's error page stands where the payments server's JSON should be.
        val gateway = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        gateway.createContext("/") { ex ->
            val page = "<html>Bad gateway</html>".toByteArray()
            ex.sendResponseHeaders(502, page.size.toLong())
            ex.responseBody.use { it.write(page) }
        }
        gateway.start()
        try {
            System.setProperty("terminal.server", "http://127.0.0.1:${gateway.address.port}")
            signIn()
            pay("Kim")
            assertEquals("✗  Not paid", text(R.id.tvResult))
            assertEquals("The payments server's answer can't be read.", text(R.id.tvResultDetail))
        } finally {
            gateway.stop(0)
        }
    }

    @Test
    fun cancelWhileWaitingForATapCancelsTheIntent() {
        signIn()
        click(R.id.btnTake)
        waitFor("tap prompt") { view<View>(R.id.btnCancel).visibility == View.VISIBLE }
        click(R.id.btnCancel)
        waitFor("cancel on server") { server!!.intents()[0].status == "canceled" }
        assertEquals(View.GONE, view<View>(R.id.resultPanel).visibility)
        assertEquals(View.GONE, view<View>(R.id.btnCancel).visibility)
        assertEquals("Take £5", text(R.id.btnTake))
    }

    @Test
    fun aTapPaysAndTodaysPaymentsListNewestFirstAndSayWhenEmptyOrFailing() {
        signIn()
        waitFor("empty list") { rows().isNotEmpty() }
        assertEquals(listOf("No one has paid yet today. | "), rows())
        assertEquals("Today: 0 paid · £0", text(R.id.tvTotals))

        pay("Sam")
        assertEquals("✓  £5 paid", text(R.id.tvResult))
        assertEquals("Sam", text(R.id.tvResultDetail))
        assertEquals("", view<EditText>(R.id.etName).text.toString())
        assertEquals("succeeded", server!!.intents()[0].status)
        pay("")
        assertEquals("Thanks!", text(R.id.tvResultDetail))
        waitFor("two rows") { rows().size == 2 }
        assertTrue(rows()[0].contains("   Player 2 | £5"))
        assertTrue(rows()[1].matches(Regex("\\d\\d:\\d\\d   Sam \\| £5\nVISA •••• 4242")))
        assertEquals("Today: 2 paid · £10", text(R.id.tvTotals))

        server!!.stop()
        click(R.id.btnRefresh)
        waitFor("load error") { text(R.id.tvTotals).startsWith("Today (couldn't load: ") }
    }

    @Test
    fun changeCodeIsIgnoredDuringAPaymentAndOtherwiseForgetsTheCode() {
        signIn()
        click(R.id.btnTake)
        click(R.id.btnChangeCode)
        assertEquals(View.VISIBLE, view<View>(R.id.mainPanel).visibility)
        waitFor("result") { view<View>(R.id.resultPanel).visibility == View.VISIBLE }

        click(R.id.btnChangeCode)
        assertEquals(View.VISIBLE, view<View>(R.id.setupPanel).visibility)
        assertNull(prefs.getString("code", null))
        assertNull(Backend.api)
    }
}

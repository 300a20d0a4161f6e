/*
 * Drives a one-screen payment taker. An access code is entered once, stored in shared preferences
 * and used to build the shared Backend client, whose config sets the price, currency, Stripe
 * location and test banner. After config loads, the flow runs a location permission check,
 * Terminal initialization, then Tap to Pay reader discovery and connection. Each payment creates
 * an intent on the server, retrieves it by client secret and processes it on this phone. Network
 * work goes through background() on one thread, and every result and SDK callback is posted back
 * with ui(), so views and the busy/connecting flags are only touched on the main thread.
 */
package uk.co.ixrilio.football

import android.Manifest
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.VibratorManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.TapToPayReaderListener
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.CollectPaymentIntentConfiguration
import com.stripe.stripeterminal.external.models.ConfirmPaymentIntentConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.LocaleConfig
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TapToPayUpdateRequirement
import com.stripe.stripeterminal.external.models.TapUseCase
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.log.LogLevel
import org.json.JSONObject
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.Executors

class MainActivity : AppCompatActivity() {

    /**
     * One worker thread, so server calls run one at a time in the order they were queued. It is
     * shut down in onDestroy, after which queued tasks still finish but no new ones are accepted.
     */
    private val io = Executors.newSingleThreadExecutor()
    /**
     * Handler on the main looper. ui() posts through it so results from the executor and the
     * Terminal SDK reach views on the UI thread.
     */
    private val main = Handler(Looper.getMainLooper())

    /**
     * Assigned in onCreate before any use; the access code lives under the key "code".
     */
    private lateinit var prefs: SharedPreferences

    // Views.
    private lateinit var tvStatus: TextView
    private lateinit var tvTestBanner: TextView
    private lateinit var setupPanel: View
    private lateinit var etCode: EditText
    private lateinit var tvSetupError: TextView
    private lateinit var mainPanel: View
    private lateinit var etName: EditText
    private lateinit var btnTake: Button
    private lateinit var btnCancel: Button
    private lateinit var resultPanel: LinearLayout
    private lateinit var tvResult: TextView
    private lateinit var tvResultDetail: TextView
    private lateinit var tvTotals: TextView
    private lateinit var listPayments: LinearLayout

    // Server-provided config.
    private var pricePence: Long = 500
    /**
     * These are defaults until applyConfig overwrites them. pricePence is in minor units, so 500
     * displays as "£5" through money().
     */
    private var currency: String = "gbp"
    /**
     * Null when the config has no locationId or an empty one; connectReader will not start
     * discovery without it.
     */
    private var locationId: String? = null
    private var livemode: Boolean = false

    /**
     * True from the moment takePayment starts until endPayment. It blocks a second payment and a
     * code change, and stops ready() from re-enabling Take mid-payment.
     */
    private var busy = false
    /**
     * Running discovery, cancelled in onDestroy only if it has not completed.
     */
    private var discoverTask: Cancelable? = null
    /**
     * Set while processPaymentIntent runs so the Cancel button can abort it; endPayment clears it.
     */
    private var paymentTask: Cancelable? = null
    /**
     * What a tap on the status banner does. Every status() call replaces it, so a status without
     * an action makes the banner inert.
     */
    private var statusAction: (() -> Unit)? = null
    /**
     * Keeps connectReader from starting a second discovery while one is in flight. It is reset on
     * connect success, connect failure or discovery failure.
     */
    private var connecting = false

    /**
     * Registered as a field so it exists before the activity starts, which the Activity Result API
     * requires. On refusal the banner's action calls ensurePermission, which launches the request
     * again.
     */
    private val askLocation = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) startTerminal() else status(
            "Tap to Pay needs Location permission. Tap here to allow it.",
            error = true,
            action = { ensurePermission() },
        )
    }

    /**
     * Passed in the connection configuration, so it only hears about the reader connected by
     * connectReader. Each view change goes through ui().
     */
    private val readerListener = object : TapToPayReaderListener {
        override fun onDisconnect(reason: DisconnectReason) {
            ui {
                // Take is disabled so no payment can start without a reader. The banner action
                // runs a fresh discovery and connection.
                btnTake.isEnabled = false
                status("Tap to Pay disconnected. Tap to reconnect.", error = true) { connectReader() }
            }
        }

        override fun onReaderReconnectStarted(
            reader: Reader, cancelReconnect: Cancelable, reason: DisconnectReason
        ) {
            // Only the interface default runs here. The screen keeps its current state until the
            // reconnect succeeds or fails.
            super.onReaderReconnectStarted(reader, cancelReconnect, reason)
        }

        override fun onReaderReconnectSucceeded(reader: Reader) {
            // A successful automatic reconnect re-enables Take through ready(), unless a payment
            // is running.
            ui { ready() }
        }

        override fun onReaderReconnectFailed(reader: Reader) {
            ui {
                status("Tap to Pay disconnected. Tap to reconnect.", error = true) { connectReader() }
            }
        }

        override fun onUpdateRequirementsAvailable(
            requirements: List<TapToPayUpdateRequirement>
        ) {
            super.onUpdateRequirementsAvailable(requirements)
        }
    }

    /**
     * Binds views and click handlers, then branches on the stored code. With no code it shows
     * setup. With a code it builds the client and loads config, and config loading carries on to
     * the Terminal.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Private preferences file holding the access code.
        prefs = getSharedPreferences("football", MODE_PRIVATE)

        tvStatus = findViewById(R.id.tvStatus)
        tvTestBanner = findViewById(R.id.tvTestBanner)
        setupPanel = findViewById(R.id.setupPanel)
        etCode = findViewById(R.id.etCode)
        tvSetupError = findViewById(R.id.tvSetupError)
        mainPanel = findViewById(R.id.mainPanel)
        etName = findViewById(R.id.etName)
        btnTake = findViewById(R.id.btnTake)
        btnCancel = findViewById(R.id.btnCancel)
        resultPanel = findViewById(R.id.resultPanel)
        tvResult = findViewById(R.id.tvResult)
        tvResultDetail = findViewById(R.id.tvResultDetail)
        tvTotals = findViewById(R.id.tvTotals)
        listPayments = findViewById(R.id.listPayments)

        // One tappable banner does double duty: manual retry and error actions.
        tvStatus.setOnClickListener { statusAction?.invoke() }

        findViewById<Button>(R.id.btnSaveCode).setOnClickListener { saveCode() }
        btnTake.setOnClickListener { takePayment() }
        // Does nothing when no payment is running. A successful cancel surfaces as a CANCELED
        // failure in process(), so these callbacks ignore their own outcome.
        btnCancel.setOnClickListener { paymentTask?.cancel(object : Callback {
            override fun onSuccess() {}
            override fun onFailure(e: TerminalException) {}
        }) }
        findViewById<Button>(R.id.btnRefresh).setOnClickListener { refreshPayments() }
        findViewById<Button>(R.id.btnChangeCode).setOnClickListener {
            // Ignored during a payment. Clearing both the stored code and Backend.api makes later
            // calls that need the client return early.
            if (busy) return@setOnClickListener
            prefs.edit().remove("code").apply()
            Backend.api = null
            showSetup(null)
        }

        val saved = prefs.getString("code", null)
        if (saved == null) showSetup(null) else {
            // The saved code is not checked here; if loadConfig gets a 401, the user is sent back
            // to setup.
            Backend.api = Api("https://football.example", saved)
            showMain()
            loadConfig()
        }
    }

    override fun onDestroy() {
        // Only an unfinished discovery is cancelled; its CANCELED failure is shown silently. After
        // this, ui() drops any late callbacks because isDestroyed is true.
        discoverTask?.takeIf { !it.isCompleted }?.cancel(object : Callback {
            override fun onSuccess() {}
            override fun onFailure(e: TerminalException) {}
        })
        io.shutdown()
        super.onDestroy()
    }

    // ---- Setup ------------------------------------------------------------------

    private fun showSetup(error: String?) {
        // Resets the banner with no action, so tapping it does nothing while setup is showing.
        mainPanel.visibility = View.GONE
        setupPanel.visibility = View.VISIBLE
        tvSetupError.text = error ?: ""
        status("Not set up yet")
    }

    private fun showMain() {
        setupPanel.visibility = View.GONE
        mainPanel.visibility = View.VISIBLE
    }

    private fun saveCode() {
        // The code is trimmed and upper-cased, so " ab12cd34 " becomes "AB12CD34". Anything under
        // 8 characters is rejected without a network call.
        val code = etCode.text.toString().trim().uppercase(Locale.UK)
        if (code.length < 8) {
            tvSetupError.text = "That code looks too short."
            return
        }
        tvSetupError.text = "Checking…"
        val api = Api("https://football.example", code)
        // The code is saved only after /api/config succeeds with it, so a rejected code never
        // persists. Backend.api must be set before refreshPayments, which returns early without
        // it. Config is applied before ensurePermission so the connection uses the new locationId.
        background(work = { api.get("/api/config") }, onOk = { cfg ->
            prefs.edit().putString("code", code).apply()
            Backend.api = api
            hideKeyboard()
            showMain()
            applyConfig(cfg)
            refreshPayments()
            ensurePermission()
        }, onError = { e ->
            tvSetupError.text = e.message ?: "Couldn't reach the server."
        })
    }

    // ---- Config + connection ----------------------------------------------------

    private fun loadConfig() {
        // Re-fetches config for a stored code and then continues into the payments list and the
        // Terminal.
        status("Connecting to server…")
        // Without a client this returns to setup; showSetup's Unit is the early return.
        val api = Backend.api ?: return showSetup(null)
        background(work = { api.get("/api/config") }, onOk = { cfg ->
            applyConfig(cfg)
            refreshPayments()
            ensurePermission()
        }, onError = { e ->
            if (e is Api.ApiException && e.status == 401) {
                prefs.edit().remove("code").apply()
                Backend.api = null
                showSetup("That access code no longer works. Enter the new one.")
            } else {
                status("${e.message ?: "Can't reach the server"}. Tap to retry.", error = true) { loadConfig() }
            }
        })
    }

    private fun applyConfig(cfg: JSONObject) {
        // Missing keys fall back to the defaults. optString without a fallback yields "" for a
        // missing locationId, which becomes null.
        pricePence = cfg.optLong("pricePence", 500)
        currency = cfg.optString("currency", "gbp")
        locationId = if (cfg.isNull("locationId")) null else cfg.optString("locationId").ifEmpty { null }
        livemode = cfg.optBoolean("livemode", false)
        btnTake.text = "Take ${money(pricePence)}"

        // The banner is hidden only for live-mode release builds.
        tvTestBanner.visibility = if (livemode && !simulated) View.GONE else View.VISIBLE
        // Simulated builds always say simulated; release builds only reach this text in test mode,
        // because the banner is hidden otherwise.
        tvTestBanner.text = if (simulated)
            "TEST BUILD: simulated taps, no real money"
        else
            "TEST MODE: Stripe test key, no real money"
    }

    // ---- Terminal lifecycle -----------------------------------------------------

    private fun ensurePermission() {
        // Coarse location only. When it is already granted, the Terminal starts directly;
        // otherwise askLocation handles the answer.
        val granted = ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (granted) startTerminal()
        else askLocation.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun startTerminal() {
        // The system Location switch is checked first; the banner explains Stripe needs it and
        // retries this method when tapped.
        if (!getSystemService(LocationManager::class.java).isLocationEnabled) {
            status(
                "Turn on Location in your phone settings (Stripe needs it for Tap to Pay), then tap here.",
                error = true,
            ) { startTerminal() }
            return
        }
        try {
            // Init happens once per process; later calls, such as after a disconnect, skip
            // straight to connecting. An init failure is shown with a retry action.
            if (!Terminal.isInitialized()) {
                Terminal.init(
                    applicationContext,
                    LogLevel.NONE,
                    TokenProvider,
                    object : TerminalListener {},
                    null,
                    LocaleConfig.CardLanguagePreferenceIfAvailable,
                )
            }
        } catch (e: TerminalException) {
            status(friendly(e), error = true) { startTerminal() }
            return
        }
        connectReader()
    }

    /**
     * Safe to call repeatedly. When a reader is already connected it only refreshes the ready
     * state. Without a location it retries loadConfig so fresh config can supply one. While a
     * connect is in flight it returns.
     */
    private fun connectReader() {
        val terminal = Terminal.getInstance()
        if (terminal.connectedReader != null) {
            ready()
            return
        }
        val loc = locationId
        if (loc == null) {
            status("Server has no Stripe location yet. Tap to retry.", error = true) { loadConfig() }
            return
        }
        if (connecting) return
        connecting = true
        status("Starting Tap to Pay…")

        // The simulated flag picks Stripe's simulated reader on debuggable builds. The handle is
        // kept so onDestroy can cancel discovery.
        discoverTask = terminal.discoverReaders(
            DiscoveryConfiguration.TapToPayDiscoveryConfiguration(simulated),
            object : DiscoveryListener {
                override fun onUpdateDiscoveredReaders(readers: List<Reader>) {
                    // The first reported reader is used; updates that arrive once a reader is
                    // connected are skipped.
                    val phone = readers.firstOrNull() ?: return
                    if (terminal.connectedReader != null) return
                    terminal.connectReader(
                        phone,
                        ConnectionConfiguration.TapToPayConnectionConfiguration(
                            TapUseCase.Pay(loc), true, readerListener,
                        ),
                        object : ReaderCallback {
                            override fun onSuccess(reader: Reader) {
                                // Cleared on the main thread with the rest of the state.
                                ui { connecting = false
                                    ready() }
                            }

                            override fun onFailure(e: TerminalException) {
                                ui {
                                    connecting = false
                                    status("${friendly(e)} Tap to retry.", error = true) { connectReader() }
                                }
                            }
                        },
                    )
                }
            },
            object : Callback {
                override fun onSuccess() {}
                override fun onFailure(e: TerminalException) {
                    ui {
                        connecting = false
                        // A cancelled discovery, as from onDestroy, stays silent, and so does any
                        // discovery error once a reader is already connected.
                        if (e.errorCode != TerminalErrorCode.CANCELED && terminal.connectedReader == null)
                            status("${friendly(e)} Tap to retry.", error = true) { connectReader() }
                    }
                }
            },
        )
    }

    private fun ready() {
        // Take stays disabled while a payment is running.
        btnTake.isEnabled = !busy
        status(if (simulated) "Ready (simulated taps)" else "Ready: tap Take ${money(pricePence)}, then they tap their card or phone")
    }

    // ---- Taking a payment -------------------------------------------------------

    private fun takePayment() {
        // A double tap is ignored through busy, which is set before any network call. Without a
        // connected reader, a tap starts the connection instead of a payment.
        if (busy) return
        val api = Backend.api ?: return
        if (!Terminal.isInitialized() || Terminal.getInstance().connectedReader == null) {
            ensurePermission()
            return
        }
        hideKeyboard()
        val name = etName.text.toString().trim()
        busy = true
        btnTake.isEnabled = false
        btnTake.text = "Starting…"
        resultPanel.visibility = View.GONE

        // The server creates the intent with the player's name, possibly empty, and returns id and
        // clientSecret. The SDK retrieves the intent by secret, then process() collects and
        // confirms it. The id is kept so a retrieval failure can still cancel it on the server.
        // When the server call itself fails there is no id, so nothing is cancelled.
        background(work = {
            api.post("/api/payment-intents", JSONObject().put("name", name))
        }, onOk = { res ->
            val id = res.getString("id")
            Terminal.getInstance().retrievePaymentIntent(res.getString("clientSecret"),
                object : PaymentIntentCallback {
                    override fun onSuccess(paymentIntent: PaymentIntent) {
                        ui { process(paymentIntent, name) }
                    }

                    override fun onFailure(e: TerminalException) {
                        ui { failed(friendly(e), id) }
                    }
                },
            )
        }, onError = { e -> failed(e.message ?: "Couldn't reach the server", null) })
    }

    private fun process(pi: PaymentIntent, name: String) {
        // The button becomes the tap prompt, in smaller text so it fits; endPayment restores text
        // and size.
        btnTake.text = "Hold card or phone\nto the back of this phone"
        btnTake.textSize = 20f
        btnCancel.visibility = View.VISIBLE

        // The returned Cancelable is what btnCancel uses to abort collection.
        paymentTask = Terminal.getInstance().processPaymentIntent(
            pi,
            CollectPaymentIntentConfiguration.Builder().build(),
            ConfirmPaymentIntentConfiguration.Builder().build(),
            object : PaymentIntentCallback {
                override fun onSuccess(paymentIntent: PaymentIntent) {
                    ui {
                        // Both SUCCEEDED and PROCESSING count as paid. Any other status is a
                        // failure, and the intent is cancelled on the server. The amount shown
                        // comes from the returned intent, not from pricePence.
                        if (paymentIntent.status == PaymentIntentStatus.SUCCEEDED ||
                            paymentIntent.status == PaymentIntentStatus.PROCESSING
                        ) {
                            paid(name, paymentIntent.amount)
                        } else {
                            failed("Payment didn't complete (${paymentIntent.status}).", pi.id)
                        }
                    }
                }

                override fun onFailure(e: TerminalException) {
                    ui {
                        // A cancel from the Cancel button lands here; the result panel is hidden
                        // rather than showing a failure.
                        if (e.errorCode == TerminalErrorCode.CANCELED) cancelled(pi.id)
                        else failed(friendly(e), pi.id)
                    }
                }
            },
        )
    }

    /**
     * Shows the success panel with the name, or "Thanks!" when blank, and clears the name for the
     * next player. It vibrates, then reloads the list so the new payment appears.
     */
    private fun paid(name: String, amount: Long) {
        endPayment()
        showResult(true, "✓  ${money(amount)} paid", name.ifEmpty { "Thanks!" })
        etName.setText("")
        buzz()
        refreshPayments()
    }

    private fun failed(message: String, paymentIntentId: String?) {
        endPayment()
        showResult(false, "✗  Not paid", message)
        cancelOnServer(paymentIntentId)
    }

    private fun cancelled(paymentIntentId: String?) {
        endPayment()
        resultPanel.visibility = View.GONE
        cancelOnServer(paymentIntentId)
    }

    private fun endPayment() {
        busy = false
        paymentTask = null
        btnCancel.visibility = View.GONE
        btnTake.textSize = 34f
        btnTake.text = "Take ${money(pricePence)}"
        // Re-enabled only if the reader is still connected, since a disconnect during the payment
        // would have left Take disabled.
        btnTake.isEnabled = Terminal.isInitialized() && Terminal.getInstance().connectedReader != null
    }

    /** Best effort: asks the server to cancel the abandoned intent; failures are ignored. */
    private fun cancelOnServer(paymentIntentId: String?) {
        val api = Backend.api ?: return
        if (paymentIntentId == null) return
        // Queued behind any pending server calls; runCatching swallows any exception.
        io.execute { runCatching { api.post("/api/payment-intents/$paymentIntentId/cancel") } }
    }

    private fun showResult(ok: Boolean, title: String, detail: String) {
        // The background is rebuilt each time, coloured pitch on success and danger on failure.
        resultPanel.background = GradientDrawable().apply {
            cornerRadius = 24f
            setColor(ContextCompat.getColor(this@MainActivity, if (ok) R.color.pitch else R.color.danger))
        }
        tvResult.text = title
        tvResultDetail.text = detail
        resultPanel.visibility = View.VISIBLE
    }

    private fun refreshPayments() {
        val api = Backend.api ?: return
        // The response carries count, totalPence and a payments array of objects with at, name,
        // card and amount. The list is cleared before parsing; a missing array leaves it empty,
        // with no placeholder row.
        background(work = { api.get("/api/payments") }, onOk = { res ->
            val count = res.optInt("count")
            val total = res.optLong("totalPence")
            tvTotals.text = "Today: $count paid · ${money(total)}"

            listPayments.removeAllViews()
            val list = res.optJSONArray("payments") ?: return@background
            val fmt = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.of("Europe/London"))
            if (list.length() == 0)
                listPayments.addView(row("No one has paid yet today.", "", muted = true))
            for (i in list.length() - 1 downTo 0) {
                val p = list.getJSONObject(i)
                // "at" is parsed as an ISO-8601 instant and shown as HH:mm in London time; an
                // unparseable value gives an empty time.
                val time = runCatching { fmt.format(Instant.parse(p.getString("at"))) }.getOrDefault("")
                // Blank names use the 1-based server index, so the third entry (i = 2) shows as
                // "Player 3".
                val name = p.optString("name").ifEmpty { "Player ${i + 1}" }
                val card = p.optString("card")
                listPayments.addView(row(
                    "$time   $name",
                    "${money(p.optLong("amount"))}${if (card.isNotEmpty()) "\n$card" else ""}",
                    muted = false,
                ))
            }
        }, onError = { e ->
            tvTotals.text = "Today (couldn't load: ${e.message})"
        })
    }

    /**
     * The 10 dp vertical padding is converted to pixels with the screen density; at density 2.0
     * that is 20 px.
     */
    private fun row(left: String, right: String, muted: Boolean): View {
        val d = resources.displayMetrics.density
        return LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, (10 * d).toInt(), 0, (10 * d).toInt())
            addView(TextView(context).apply {
                text = left
                textSize = 16f
                setTextColor(ContextCompat.getColor(context, if (muted) R.color.muted else R.color.ink))
                // Zero width with weight 1 lets the left text take all space left over by the
                // right text.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            })
            addView(TextView(context).apply {
                text = right
                textSize = 14f
                gravity = Gravity.END
                setTextColor(ContextCompat.getColor(context, R.color.muted))
                // Bold only when there is an amount to show, so the empty right side of the
                // placeholder row stays plain.
                if (right.isNotEmpty()) setTypeface(typeface, android.graphics.Typeface.BOLD)
            })
        }
    }

    // ---- Helpers ----------------------------------------------------------------

    private fun status(text: String, error: Boolean = false, action: (() -> Unit)? = null) {
        // Text, colour and tap action are replaced together; errors get one colour and everything
        // else another.
        tvStatus.text = text
        tvStatus.setTextColor(if (error) 0xFFFFD3CF.toInt() else 0xFFD7F0DF.toInt())
        statusAction = action
    }

    /**
     * Known device and setup errors map to guidance the user can act on. Anything else uses the
     * SDK's message, or a generic line when that is empty.
     */
    private fun friendly(e: TerminalException): String = when (e.errorCode) {
        TerminalErrorCode.TAP_TO_PAY_UNSUPPORTED_DEVICE ->
            "This phone can't do Tap to Pay (needs NFC and Google Play)."
        TerminalErrorCode.TAP_TO_PAY_UNSUPPORTED_ANDROID_VERSION ->
            "Update Android: Tap to Pay needs Android 13 or newer."
        TerminalErrorCode.TAP_TO_PAY_INSECURE_ENVIRONMENT ->
            "Turn off Developer options (Settings > Developer options > off), then try again."
        TerminalErrorCode.TAP_TO_PAY_DEVICE_TAMPERED ->
            "Stripe won't take payments on this phone (rooted or modified)."
        TerminalErrorCode.TAP_TO_PAY_DEBUG_NOT_SUPPORTED ->
            "This is the test build. Install the release app for real payments."
        TerminalErrorCode.LOCATION_SERVICES_DISABLED ->
            "Turn on Location in your phone settings."
        else -> e.errorMessage.ifEmpty { "Something went wrong." }
    }

    private fun money(pence: Long): String {
        // GBP gets "£"; any other currency gets its upper-case code plus a space, so 500 in eur
        // becomes "EUR 5".
        val sym = if (currency.equals("gbp", true)) "£" else currency.uppercase(Locale.UK) + " "
        // Whole amounts drop the decimals: 500 becomes "£5", 1250 becomes "£12.50" and 505 becomes
        // "£5.05".
        return if (pence % 100 == 0L) "$sym${pence / 100}" else "%s%d.%02d".format(Locale.UK, sym, pence / 100, pence % 100)
    }

    private fun buzz() {
        runCatching {
            val vm = getSystemService(VibratorManager::class.java)
            // Timings alternate off and on starting with off: 0 ms wait, 80 ms on, 60 ms off, 120
            // ms on. A repeat index of -1 plays it once. Any failure is swallowed.
            vm.defaultVibrator.vibrate(
                VibrationEffect.createWaveform(longArrayOf(0, 80, 60, 120), -1)
            )
        }
    }

    private fun hideKeyboard() {
        // Uses the window's decor token, so it works whichever field has focus.
        getSystemService(InputMethodManager::class.java)
            .hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /** Debuggable builds use Stripe's simulated Tap to Pay reader. */
    private val simulated: Boolean
        get() = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * A block that runs after the activity is destroyed is dropped, so late network or SDK
     * callbacks never touch dead views.
     */
    private fun ui(block: () -> Unit) = main.post { if (!isDestroyed) block() }

    /**
     * Runs work on the io thread and delivers the result or any Exception through ui(). onOk runs
     * later on the main thread, outside this try, so exceptions it throws do not reach onError.
     */
    private fun <T> background(work: () -> T, onOk: (T) -> Unit, onError: (Exception) -> Unit) {
        io.execute {
            try {
                val result = work()
                ui { onOk(result) }
            } catch (e: Exception) {
                ui { onError(e) }
            }
        }
    }
}

package uk.co.ixrilio.football

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/** The one backend client of the app, shared by the screen and the Terminal's token provider. */
object Backend {
    @Volatile
    var api: Api? = null
}

/**
 * Calls the app's server with the access code as a bearer token. Every call blocks, so it runs off
 * the main thread. The system property `football.server` replaces [baseUrl], pointing the app at
 * another server, such as the stand-in on this machine.
 */
class Api(baseUrl: String, private val code: String) {

    private val base = System.getProperty("football.server") ?: baseUrl

    /** A refusal by the server: [status] is the HTTP status, the message the server's reason. */
    class ApiException(val status: Int, message: String) : Exception(message)

    fun get(path: String): JSONObject = call("GET", path, null)

    fun post(path: String, body: JSONObject = JSONObject()): JSONObject = call("POST", path, body)

    private fun call(method: String, path: String, body: JSONObject?): JSONObject {
        val conn = URL(base + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        conn.connectTimeout = 10_000
        conn.readTimeout = 20_000
        conn.setRequestProperty("Authorization", "Bearer $code")
        if (body != null) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val status = conn.responseCode
        val ok = status in 200..299
        val text = (if (ok) conn.inputStream else conn.errorStream)?.bufferedReader()?.use { it.readText() } ?: ""
        val json = if (text.isBlank()) JSONObject() else JSONObject(text)
        if (!ok) throw ApiException(status, json.optString("error").ifEmpty { "Server answered $status" })
        return json
    }
}

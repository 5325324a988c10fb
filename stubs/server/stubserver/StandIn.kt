// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL

/**
 * A test's own calls to the stand-in server (over HTTPS, so they work from the Robolectric
 * sandbox too): reset its state, or set what only a test may set (a paid member, a trial...).
 */
object StandIn {
    fun reset() {
        call("reset")
    }

    /** Posts [args] as JSON to the stand-in action and returns the answer's JSON text. */
    fun call(action: String, vararg args: Pair<String, Any?>): String {
        val connection = URL("https://mobile.service.example/standin/$action").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(Gson().toJson(args.toMap()).toByteArray()) }
        check(connection.responseCode == 200) { "stand-in $action: ${connection.responseCode}" }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}

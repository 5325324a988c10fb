// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * One backend service group of the stand-in server: answers the calls to [host] whose path starts
 * with [prefix], from its own in-memory state.
 */
abstract class ServiceGroup(val host: String, val prefix: String, val port: Int = 443) {
    /** The answer, or null when the group has no such call (404). */
    abstract fun answer(call: Call): MockResponse?

    /** Re-seeds the state (before each test, through [StandIn.reset]). */
    open fun reset() {}

    /** A test's own call (see [StandIn.call]); null when the action is not this group's. */
    open fun admin(action: String, args: JsonObject): Any? = null
}

/**
 * A request as the groups read it.
 */
class Call(val request: RecordedRequest) {
    val host: String = request.getHeader("Host").orEmpty().substringBefore(':')
    val method: String = request.method.orEmpty()
    val path: String = request.path.orEmpty().substringBefore('?').removePrefix("/")
    val body: String = request.body.readUtf8()
    val bearer: String? = request.getHeader("Authorization")?.removePrefix("Bearer ")

    fun header(name: String): String? = request.getHeader(name)
    fun query(name: String): String? = request.requestUrl?.queryParameter(name)
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(body).asJsonObject }.getOrElse { JsonObject() }
    }
    /** The fields of a form body (a multipart body has none here). */
    val form: Map<String, String> by lazy {
        if (header("Content-Type")?.startsWith("multipart/") == true) return@lazy emptyMap()
        body.split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
    }

    /** A JSON field, query parameter, form field or header of this name, in that order. */
    fun param(name: String): String? =
        json.get(name)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
            ?: query(name) ?: form[name] ?: header(name)
}

private val gson = Gson()

fun ok(body: Any?): MockResponse = MockResponse().setResponseCode(200)
    .setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

fun noContent(): MockResponse = MockResponse().setResponseCode(204)

/** The server's error body, {"detail":{"code":..,"message":..}}, with an HTTP status. */
fun error(status: Int, code: Int, message: String): MockResponse = MockResponse().setResponseCode(status)
    .setHeader("Content-Type", "application/json")
    .setBody(gson.toJson(mapOf("detail" to mapOf("code" to code, "message" to message))))

/** For answers that carry their error in a 200 body. */
fun okWithError(code: Int, message: String): MockResponse = error(200, code, message)

fun unauthorized(): MockResponse = error(401, 401, "Unauthorized")

// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * The realtime websocket feed (wss://www.service.example:8097). A subscribe request is answered by
 * "SubscribeChooseColumnsResult,{...}" echoing it with a provider id, then rows
 * "providerId,c1,c2,..." of the requested columns follow as the [market] moves (each the latest row
 * [RevisitRows] gives for the type and commodity, as the typed-data service answers it, sent when it
 * differs from the one sent before; of a K-line type, the latest finished bar, sent once when a bar
 * finishes after the subscription: the bar still forming is not sent, the app builds it from the
 * futures calculation rows); an unsubscribe request is answered by
 * "UnsubscribeChooseColumnsResult,{providerId,isSuccess}" and stops them.
 * The keep-alive byte 0x09 is answered by 0x0A.
 */
object RealtimeFeedGroup : ServiceGroup("www.service.example", "", port = 8097) {
    private val gson = Gson()
    private val nextProviderId = AtomicLong(1000)

    /** Milliseconds between two moves of the market (and rows of every subscription but a K-line one's). */
    private const val PERIOD_MILLIS = 200L

    /** Moves the market once a period from a connection's opening on, however many are open, until the next reset. */
    private var mover: ScheduledExecutorService? = null

    private fun startMover() = synchronized(this) {
        if (mover == null) mover = Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }.apply {
            scheduleAtFixedRate({ market.move() }, PERIOD_MILLIS, PERIOD_MILLIS, TimeUnit.MILLISECONDS)
        }
    }

    /** Stills the market until a connection opens again; a move made since the market's own reset is undone. */
    override fun reset() {
        synchronized(this) { mover.also { mover = null } }?.apply { shutdownNow(); awaitTermination(1, TimeUnit.SECONDS) }
        market.reset()
    }

    override fun answer(call: Call): MockResponse? =
        if (call.request.requestUrl?.port == port) MockResponse().withWebSocketUpgrade(Connection()) else null

    /**
     * The latest row of [typeName] for the commodity [value] names (a key, a JSON array of keys or a
     * candlestick value {Commodity, MinuteInterval}; none for the market lights and temperature, which
     * the app subscribes without a key: they are the near-month future's); null when there is none.
     */
    private fun row(typeName: String, columns: List<String>, value: String): List<String>? {
        val json = runCatching { JsonParser.parseString(value) }.getOrNull()
        val key = when {
            json == null || json.isJsonNull -> value
            json.isJsonArray -> json.asJsonArray.firstOrNull()?.asString.orEmpty()
            json.isJsonObject -> json.asJsonObject.get("Commodity")?.asString.orEmpty()
            else -> json.asString
        }
        return try {
            when {
                typeName == "CandlestickChartTick<FuturesCommodity,FuturesTick>" -> RevisitRows.multiple(
                    typeName, columns, key, json?.takeIf { it.isJsonObject }?.asJsonObject?.get("MinuteInterval")?.asInt ?: 1, 0
                )
                typeName == "LinEnruLights" || typeName == "LinEnruMarket" -> RevisitRows.otherQuery(typeName, columns, key.ifEmpty { "TXF1" }, 0)
                typeName.startsWith("LinEnru") || typeName == "MarketDataCacheValidTime" -> RevisitRows.all(typeName, columns, 0, lastOnly = true)
                else -> RevisitRows.target(typeName, columns, listOf(key), 0)
            }.lastOrNull()
        } catch (e: RevisitRows.UnknownTypeException) {
            null
        }
    }

    private class Subscription(val request: JsonObject, val columns: List<String>, val value: String) {
        val typeName: String = request.get("typeName").asString

        /** The row last sent; of a K-line type, at first the latest finished bar's row when subscribing. */
        var sent = if (typeName in RevisitRows.kTypes) row(typeName, columns, value) else null
    }

    private class Connection : WebSocketListener() {
        private val subscriptions = linkedMapOf<Long, Subscription>()
        private var timer: ScheduledExecutorService? = null

        override fun onOpen(webSocket: WebSocket, response: Response) {
            startMover()
            timer = Executors.newSingleThreadScheduledExecutor().apply {
                scheduleAtFixedRate({ push(webSocket) }, PERIOD_MILLIS, PERIOD_MILLIS, TimeUnit.MILLISECONDS)
            }
        }

        private fun push(webSocket: WebSocket) {
            synchronized(this) { subscriptions.toMap() }.forEach { (id, subscription) ->
                val values = row(subscription.typeName, subscription.columns, subscription.value) ?: return@forEach
                if (values == subscription.sent) return@forEach else subscription.sent = values
                webSocket.send((listOf(id.toString()) + values).joinToString(","))
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val request = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            if (request.has("typeName")) {
                val id = nextProviderId.incrementAndGet()
                val columns = request.getAsJsonArray("columnNames")?.map { it.asString }.orEmpty()
                val value = request.get("value")?.asString.orEmpty()
                val answer = request.deepCopy().apply {
                    addProperty("isSuccess", columns.isNotEmpty())
                    addProperty("providerId", id)
                }
                webSocket.send("SubscribeChooseColumnsResult," + gson.toJson(answer))
                if (columns.isNotEmpty()) synchronized(this) { subscriptions[id] = Subscription(request, columns, value) }
            } else if (request.has("providerId")) {
                val id = request.get("providerId").asLong
                val removed = synchronized(this) { subscriptions.remove(id) } != null
                webSocket.send("UnsubscribeChooseColumnsResult," + gson.toJson(mapOf("providerId" to id, "isSuccess" to removed)))
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            if (bytes == byteArrayOf(0x09).toByteString()) webSocket.send(byteArrayOf(0x0A).toByteString())
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            stop()
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = stop()

        private fun stop() {
            timer?.shutdownNow()
            synchronized(this) { subscriptions.clear() }
        }
    }
}

// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer

/**
 * The media SDK's video platform: the CMS ([VideoCmsGroup]), the live-event status
 * socket ([LiveStatusGroup]), the playback analytics collector ([PlaybackCollectorGroup]) and the
 * SDK licence server ([SdkLicenceGroup], which always refuses). The CMS and the socket share one
 * [VideoCmsState], made from data/videocms.json at every reset.
 */
class VideoCmsState(seed: Seed) {
    class Seed(
        val members: Map<String, String>, val lives: List<Live>, val videos: List<Video>,
        val playlists: List<Playlist>, val history: Map<String, History>
    )
    class Live(
        val id: String, val title: String, val synopsis: String, val account_id: String, var status: String,
        var broadcastingState: String?, val type: String, val start_time: String, val started_at: String?,
        val dvr_enabled: Boolean, val duration: String, val chatroom: String, val videos: List<String>
    )
    class Video(
        val id: String, val title: String, val synopsis: String, val account_id: String, val duration: String,
        val available: Boolean, val paid: Boolean, val viewing_history_enabled: Boolean, val created_at: String,
        val play_count: Int
    )
    class Playlist(val id: String, val title: String, val synopsis: String, val ad_play_mode: String, val items: List<Item>)
    class Item(val id: String, val video: String)
    class History(val video: String, val position: Int)

    val members = seed.members
    val lives = seed.lives.associateBy { it.id }
    val videos = seed.videos.associateBy { it.id }
    val playlists = seed.playlists.associateBy { it.id }
    val history = seed.history

    /** Sockets joined per live (its concurrent viewers) and joins so far (its hits). */
    val viewers = ConcurrentHashMap<String, MutableSet<WebSocket>>()
    val hits = ConcurrentHashMap<String, AtomicInteger>()

    fun ccu(liveId: String) = viewers[liveId]?.size ?: 0
    fun hitCount(liveId: String) = hits[liveId]?.get() ?: 0
}

private const val CMS_HOST = "app.videoservice.example"
private val cmsGson = Gson()
internal lateinit var videoCms: VideoCmsState

/**
 * The CMS at https://app.videoservice.example: GET api/v1/member/lives[/{id}[/rtmp_edge_stream]],
 * videos[/{id}], playlists/{id}[/playlist_items[/{itemId}]], viewing_history and categories, with
 * page/per_page paging told by a Link header; and the media it names (media/{id}.wav, a silent
 * clip of the video's duration, and media/{id}.png, its poster). A bearer token must be a member's
 * (else 401); a paid video answers 403 to guests; an unpublished one is listed as not available.
 */
object VideoCmsGroup : ServiceGroup(CMS_HOST, "") {
    private const val API = "api/v1/member/"

    override fun reset() {
        videoCms = cmsGson.fromJson(File(StandInServer.dir, "data/videocms.json").readText(), VideoCmsState.Seed::class.java)
            .let { VideoCmsState(it) }
    }

    override fun answer(call: Call): MockResponse? {
        if (call.method != "GET") return null
        if (call.path.startsWith("media/")) return media(call.path.removePrefix("media/"))
        if (!call.path.startsWith(API)) return null
        val member = call.bearer?.let { videoCms.members[it] ?: return unauthorized() }
        val seg = call.path.removePrefix(API).split("/")
        return when {
            seg[0] == "lives" && seg.size == 1 -> page(call, videoCms.lives.values
                .filter { call.query("status").isNullOrEmpty() || it.status in call.query("status")!!.split(",") }
                .map { live(it, setOf("statistic_summary")) })
            seg[0] == "lives" && seg.size == 2 -> videoCms.lives[seg[1]]?.let {
                ok(live(it, call.query("includes").orEmpty().split(",").toSet()))
            } ?: error(404, 404, "No live ${seg[1]}")
            seg[0] == "lives" && seg.size == 3 && seg[2] == "rtmp_edge_stream" -> videoCms.lives[seg[1]]?.let {
                ok(mapOf("urls" to if (it.broadcastingState == "live") listOf("rtmp://$CMS_HOST/live/${it.id}") else emptyList()))
            } ?: error(404, 404, "No live ${seg[1]}")
            seg[0] == "videos" && seg.size == 1 -> page(call, videoCms.videos.values
                .filter { call.query("available") != "true" || it.available }.map { video(it, member, "vod") })
            seg[0] == "videos" && seg.size == 2 -> videoCms.videos[seg[1]]?.let {
                if (it.paid && member == null) error(403, 403, "Members only") else ok(video(it, member, "vod"))
            } ?: error(404, 404, "No video ${seg[1]}")
            seg[0] == "playlists" -> playlist(call, seg, member)
            seg[0] == "viewing_history" -> videoCms.history[member]?.let {
                ok(mapOf("member_id" to member, "video_id" to it.video, "position" to it.position))
            } ?: error(404, 404, "No viewing history")
            seg[0] == "categories" -> ok(emptyList<Any>())
            else -> null
        }
    }

    private fun playlist(call: Call, seg: List<String>, member: String?): MockResponse {
        val playlist = videoCms.playlists[seg.getOrNull(1)] ?: return error(404, 404, "No playlist ${seg.getOrNull(1)}")
        fun item(item: VideoCmsState.Item) = videoCms.videos.getValue(item.video).let {
            mapOf("id" to item.id, "playlist_id" to playlist.id, "viewing_history_enabled" to it.viewing_history_enabled,
                "collector_url" to collectorUrl(it.id, member, "vod", playlist.id), "video" to video(it, member, "vod"))
        }
        return when (seg.size) {
            2 -> ok(mapOf("id" to playlist.id, "title" to playlist.title, "synopsis" to playlist.synopsis,
                "ad_play_mode" to playlist.ad_play_mode, "ad_tag" to null))
            3 -> page(call, playlist.items.map { item(it) })
            else -> playlist.items.firstOrNull { it.id == seg[3] }?.let { ok(item(it)) } ?: error(404, 404, "No item ${seg[3]}")
        }
    }

    /** One page of [all]: page (from 1) and per_page (2 unless given); a Link header names the next. */
    private fun page(call: Call, all: List<Any>): MockResponse {
        val page = call.query("page")?.toIntOrNull() ?: 1
        val perPage = call.query("per_page")?.toIntOrNull() ?: 2
        val response = ok(all.drop((page - 1) * perPage).take(perPage))
        if (page * perPage < all.size) {
            val next = HttpUrl.Builder().scheme("https").host(CMS_HOST).encodedPath("/" + call.path).apply {
                call.request.requestUrl?.let { url -> url.queryParameterNames.forEach { addQueryParameter(it, url.queryParameter(it)) } }
            }.setQueryParameter("page", "${page + 1}").setQueryParameter("per_page", "$perPage").build()
            response.setHeader("Link", "<$next>; rel=\"next\"")
        }
        return response
    }

    private fun collectorUrl(videoId: String, member: String?, mode: String, playlist: String? = null) =
        "https://$CMS_HOST/collect?account=acc1&video=$videoId&mode=$mode&uid=${member ?: "guest"}&c=app&bar=1" +
            (playlist?.let { "&plist=$it" } ?: "")

    private fun video(video: VideoCmsState.Video, member: String?, mode: String) = mapOf(
        "id" to video.id, "title" to video.title, "synopsis" to video.synopsis, "account_id" to video.account_id,
        "projection" to "flat", "stream_url" to "https://$CMS_HOST/media/${video.id}.wav",
        "poster_url" to "https://$CMS_HOST/media/${video.id}.png", "duration" to video.duration,
        "available" to video.available, "viewing_history_enabled" to video.viewing_history_enabled,
        "created_at" to video.created_at, "collector_url" to collectorUrl(video.id, member, mode),
        "statistic_summary" to mapOf("play_count_sum" to video.play_count, "hit_count_sum" to video.play_count),
        "text_tracks" to emptyList<Any>()
    )

    private fun live(live: VideoCmsState.Live, includes: Set<String>): Map<String, Any?> = mutableMapOf<String, Any?>(
        "id" to live.id, "title" to live.title, "synopsis" to live.synopsis, "account_id" to live.account_id,
        "projection" to "flat", "stream_url" to "https://$CMS_HOST/media/${live.id}.wav",
        "poster_url" to "https://$CMS_HOST/media/${live.id}.png", "cover_url" to "https://$CMS_HOST/media/${live.id}.png",
        "duration" to live.duration, "available" to true, "status" to live.status, "type" to live.type,
        "start_time" to live.start_time, "started_at" to live.started_at, "dvr_enabled" to live.dvr_enabled,
        "collector_url" to collectorUrl(live.id, null, "live")
    ).apply {
        if ("sync_status_url_anatomy" in includes) {
            put("sync_status_url_anatomy", mapOf("host" to "https://${LiveStatusGroup.host}", "path" to "/socket.io", "query" to "live_id=${live.id}"))
        }
        if ("statistic_summary" in includes) put("statistic_summary", mapOf("hit_count_sum" to videoCms.hitCount(live.id)))
        if ("ccu_statistic_summary" in includes) put("ccu_statistic_summary", mapOf("ccu" to videoCms.ccu(live.id)))
        if ("chatroom" in includes) put("chatroom", mapOf("account_id" to live.account_id, "name" to live.chatroom))
        if ("videos" in includes) put("videos", live.videos.map { video(videoCms.videos.getValue(it), null, "vod") })
    }

    /** A silent 8 kHz 16-bit mono WAV as long as the video, or a poster image in its own colour. */
    private fun media(file: String): MockResponse? {
        val id = file.substringBeforeLast('.')
        val duration = (videoCms.videos[id]?.duration ?: videoCms.lives[id]?.duration)?.toInt() ?: return error(404, 404, "No media $file")
        return when (file.substringAfterLast('.')) {
            "wav" -> {
                val data = 8000 * 2 * duration
                val body = Buffer().writeUtf8("RIFF").writeIntLe(36 + data).writeUtf8("WAVEfmt ").writeIntLe(16)
                    .writeShortLe(1).writeShortLe(1).writeIntLe(8000).writeIntLe(16000).writeShortLe(2).writeShortLe(16)
                    .writeUtf8("data").writeIntLe(data).write(ByteArray(data))
                MockResponse().setHeader("Content-Type", "audio/wav").setBody(body)
            }
            "png" -> {
                val image = BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB)
                for (x in 0 until 16) for (y in 0 until 9) image.setRGB(x, y, id.hashCode() and 0xffffff)
                val out = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }
                MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(out.toByteArray()))
            }
            else -> null
        }
    }

    /** liveState {liveId, broadcastingState, status}: the host's broadcast changes; joined viewers are told. */
    override fun admin(action: String, args: JsonObject): Any? = when (action) {
        "liveState" -> true.also {
            val live = videoCms.lives.getValue(args.get("liveId").asString)
            live.broadcastingState = args.get("broadcastingState")?.takeIf { !it.isJsonNull }?.asString
            args.get("status")?.let { live.status = it.asString }
            LiveStatusGroup.pushEvent(live)
        }
        else -> null
    }
}

/**
 * The live-event status socket (wss://app.media.example/socket.io/?EIO=4&transport=websocket&live_id=..):
 * Socket.IO 4 over Engine.IO 4, websocket only. A client's "join" adds it to the live's viewers;
 * then every viewer gets the live's state ("data": "live_events") and counts ("stat": "live_stat",
 * ccu and hit_count), as the state changes and as viewers come and go.
 */
object LiveStatusGroup : ServiceGroup("app.media.example", "socket.io") {
    override fun answer(call: Call): MockResponse =
        MockResponse().withWebSocketUpgrade(Connection(call.query("live_id").orEmpty()))

    private fun event(name: String, vararg args: Any?) = "42" + cmsGson.toJson(listOf(name, *args))

    fun pushEvent(live: VideoCmsState.Live) {
        val message = event("data", "live_events", live.id, mapOf(
            "broadcastingState" to live.broadcastingState, "eventState" to live.status.takeIf { it == "ended" },
            "broadcastStartTime" to live.started_at?.let { java.time.Instant.parse(it).toEpochMilli() },
            "isLiveDVREnabled" to live.dvr_enabled
        ))
        videoCms.viewers[live.id].orEmpty().forEach { it.send(message) }
    }

    private fun pushStats(liveId: String) {
        val viewers = videoCms.viewers[liveId].orEmpty()
        val ccu = event("stat", "live_stat", liveId, mapOf("type" to "ccu", "value" to viewers.size))
        val hits = event("stat", "live_stat", liveId, mapOf("type" to "hit_count", "value" to videoCms.hitCount(liveId)))
        viewers.forEach { it.send(ccu); it.send(hits) }
    }

    private class Connection(val liveId: String) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            webSocket.send("0" + cmsGson.toJson(mapOf("sid" to "eio-${webSocket.hashCode()}", "upgrades" to emptyList<String>(),
                "pingInterval" to 25000, "pingTimeout" to 60000, "maxPayload" to 1000000)))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            when {
                // The stub never sends an Engine.IO ping ("2"), unlike an Engine.IO 4 server,
                // which pings every pingInterval (25000 ms here) and waits for this pong, so a
                // client connected here sees no heartbeat.
                text == "3" -> Unit
                // The namespace and any auth payload in the connect packet are ignored, and the
                // reply always goes to the default namespace, unlike Socket.IO, which answers on
                // the namespace the client asked for.
                text.startsWith("40") -> webSocket.send("40" + cmsGson.toJson(mapOf("sid" to "io-${webSocket.hashCode()}")))
                // Any event packet whose text contains "join" counts as a join, without the JSON
                // array being parsed to dispatch on the event name as Socket.IO does.
                text.startsWith("42") && text.contains("\"join\"") -> {
                    val live = videoCms.lives[liveId] ?: return
                    videoCms.viewers.getOrPut(liveId) { ConcurrentHashMap.newKeySet() }.add(webSocket)
                    videoCms.hits.getOrPut(liveId) { AtomicInteger() }.incrementAndGet()
                    pushEvent(live)
                    pushStats(liveId)
                }
                text.startsWith("41") -> leave(webSocket)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            leave(webSocket)
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = leave(webSocket)

        private fun leave(webSocket: WebSocket) {
            if (videoCms.viewers[liveId]?.remove(webSocket) == true) pushStats(liveId)
        }
    }
}

/**
 * The playback analytics collector (GET https://app.videoservice.example/collect?event=..): keeps
 * each event's parameters; a test reads them with "collectedEvents". "failCollector" {count, status,
 * event} makes the next count requests (of that event, when one is named) fail: with that HTTP
 * status, or dropped unanswered when it is 0.
 */
object PlaybackCollectorGroup : ServiceGroup(CMS_HOST, "collect") {
    private val events = mutableListOf<Map<String, String?>>()
    private var failures = 0
    private var failStatus = 0
    private var failEvent: String? = null

    override fun answer(call: Call): MockResponse {
        if (failures > 0 && (failEvent == null || failEvent == call.query("event"))) {
            failures--
            return if (failStatus == 0) MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
            else error(failStatus, failStatus, "Collector unavailable")
        }
        val url = call.request.requestUrl!!
        events.add(url.queryParameterNames.associateWith { url.queryParameter(it) })
        return noContent()
    }

    override fun reset() {
        events.clear()
        failures = 0
    }

    override fun admin(action: String, args: JsonObject): Any? = when (action) {
        "collectedEvents" -> events.toList()
        "failCollector" -> true.also {
            failures = args.get("count").asInt
            failStatus = args.get("status")?.asInt ?: 0
            failEvent = args.get("event")?.asString
        }
        else -> null
    }
}

/**
 * The SDK licence server (https://app.privobex.net/api/v1/apps/...): it licenses no app, so
 * validate always answers 403 and refresh_token 401.
 */
object SdkLicenceGroup : ServiceGroup("app.privobex.net", "api/v1/apps/") {
    override fun answer(call: Call): MockResponse? = when (call.path.removePrefix(prefix)) {
        "validate" -> error(403, 403, "This application is not licensed")
        "refresh_token" -> error(401, 401, "This application is not licensed")
        else -> null
    }
}

// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import java.io.File
import okhttp3.mockwebserver.MockResponse

/**
 * Stand-in of the YouTube Data API v3 calls the media tab makes: the items of a playlist page by
 * page (the page token is the index of the page's first item) and videos by id, seeded from
 * youtube.json. Only the parts a call asks for are in its items.
 */
object YoutubeGroup : ServiceGroup("youtube.googleapis.com", "youtube/v3/") {
    class Seed(val playlists: Map<String, List<String>>, val videos: List<Video>)
    class Video(
        val id: String, val title: String, val channelTitle: String, val publishedAt: String,
        val privacyStatus: String, val viewCount: Long
    )

    private lateinit var seed: Seed

    override fun reset() {
        seed = contentGson.fromJson(File(StandInServer.dir, "data/youtube.json").readText(), Seed::class.java)
    }

    private fun Video.parts(parts: List<String>, id: Any, videoId: Boolean) = buildMap<String, Any> {
        put("id", id)
        if ("snippet" in parts) put(
            "snippet", mapOf(
                "publishedAt" to publishedAt, "title" to title, "channelTitle" to channelTitle,
                "thumbnails" to mapOf("default" to mapOf("url" to "https://via.placeholder.com/120x90?text=${this@parts.id}"))
            )
        )
        if ("status" in parts) put("status", mapOf("privacyStatus" to privacyStatus))
        if ("contentDetails" in parts && videoId) put("contentDetails", mapOf("videoId" to this@parts.id))
        if ("statistics" in parts) put("statistics", mapOf("viewCount" to viewCount.toString()))
    }

    override fun answer(call: Call): MockResponse? {
        if (call.method != "GET") return null
        val parts = call.query("part").orEmpty().split(',')
        val videos = seed.videos.associateBy { it.id }
        return when (call.path.removePrefix(prefix)) {
            "playlistItems" -> {
                val listId = call.query("playlistId").orEmpty()
                val ids = seed.playlists[listId] ?: return error(404, 404, "playlist $listId not found")
                val size = call.query("maxResults")?.toIntOrNull() ?: 5
                val from = call.query("pageToken")?.ifEmpty { null }?.let {
                    it.toIntOrNull() ?: return error(400, 400, "invalid page token")
                } ?: 0
                val next = (from + size).takeIf { it < ids.size }?.toString()
                ok(mapOf(
                    "items" to ids.drop(from).take(size).map { videos.getValue(it).parts(parts, "$listId.$it", true) },
                    "nextPageToken" to next,
                    "pageInfo" to mapOf("totalResults" to ids.size, "resultsPerPage" to size)
                ))
            }
            "videos" -> {
                val ids = call.query("id").orEmpty().split(',').filter { it.isNotEmpty() }
                val items = ids.mapNotNull { videos[it] }.map { it.parts(parts, it.id, false) }
                ok(mapOf("items" to items, "pageInfo" to mapOf("totalResults" to items.size, "resultsPerPage" to items.size)))
            }
            else -> null
        }
    }
}

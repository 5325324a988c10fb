// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.privovio.backend2.media.service.api.getlivevideolistbyappid.LiveStreamInfo
import com.privovio.backend2.media.service.api.getmedialistbyappid.VideoInfo
import com.privovio.backend2.media.service.api.getpaidmedialistofmember.BoughtMediaListInfo
import com.privovio.backend2.videochannel.service.api.YoutubeVideo
import okhttp3.mockwebserver.MockResponse

/**
 * Stand-in of the media service (videos, live streams, what a member bought) and of the video
 * channel service, seeded from media.json. Paid videos answer as not bought until a test's own
 * call to [setPaid].
 */
class MediaState(seed: Seed) {

    class Seed(val media: List<Media>, val liveStreams: List<Live>, val videoChannels: Map<String, Channel>)
    class Media(
        val id: Long, val appId: Int, val title: String, val subtitle: String, val authorName: String,
        val previewImageUrl: String, val price: Double, val isVIP: Boolean, val viewCount: Int,
        val startTime: Long, val releaseTime: Long, val mediaType: Int, val tags: List<Int>, val url: String
    )
    class Live(
        val id: Long, val appId: Int, val title: String, val subtitle: String, val description: String,
        val authorName: String, val previewImageUrl: String, val price: Double, val isVIP: Boolean,
        val onlineCount: Int, val createTime: Long, val startTime: Long, val endTime: Long, val url: String
    )
    class Channel(val name: String, val videos: List<Video>)
    class Video(val id: String, val title: String, val pubDate: Long, val thumbNail: String, val views: Int)

    private val media = seed.media.sortedByDescending { it.releaseTime }
    private val liveStreams = seed.liveStreams.sortedByDescending { it.startTime }
    private val videoChannels = seed.videoChannels

    /** memberId to (mediaId to expiry in seconds). */
    private val purchases = mutableMapOf<Long, MutableMap<Long, Long>>()

    /** Records that [memberId] bought [mediaId] until [expireTime] (seconds). */
    fun setPaid(memberId: Long, mediaId: Long, expireTime: Long = System.currentTimeMillis() / 1000 + 86_400) {
        purchases.getOrPut(memberId) { mutableMapOf() }[mediaId] = expireTime
    }

    private fun expiry(memberId: Long, mediaId: Long) =
        purchases[memberId]?.get(mediaId)?.takeIf { it > System.currentTimeMillis() / 1000 }

    private fun hasAuth(memberId: Long, price: Double, id: Long) = price == 0.0 || expiry(memberId, id) != null

    private fun charged(chargeType: Int, price: Double) = when (chargeType) {
        1 -> price == 0.0
        2 -> price > 0.0
        else -> true
    }

    private fun Media.info(memberId: Long) = VideoInfo(
        id, title, subtitle, authorName, previewImageUrl, price, isVIP, hasAuth(memberId, price, id), viewCount,
        startTime, releaseTime, expiry(memberId, id) ?: 0, mediaType
    )

    fun answer(call: Call): MockResponse? {
        val seg = call.path.split("/")
        if (seg.size == 6 && seg[0] == "podcast" && seg[3] == "VideoChannel" && seg[5] == "videos") {
            val channel = videoChannels[seg[4]] ?: return ok(mapOf("detail" to mapOf("code" to 404, "message" to "channel not found")))
            val time = call.query("time")?.toLong()
            return ok(channel.videos.filter { time == null || it.pubDate < time }.sortedByDescending { it.pubDate }
                .take(call.query("amount")?.toInt() ?: Int.MAX_VALUE)
                .map { YoutubeVideo(it.id, it.title, it.pubDate, it.thumbNail, it.views, YoutubeVideo.VideoChannel(channel.name)) })
        }
        if (seg.firstOrNull() != "media") return null
        val memberId = Members.of(call)?.id ?: return error(401, 401, "unauthorized")
        val skip = call.query("skipCount")?.toInt() ?: 0
        val fetch = call.query("fetchCount")?.toInt() ?: 0
        return when {
            call.path == "media/api/Media" -> {
                val appId = call.query("appId")!!.toInt()
                val tags = call.query("tags").orEmpty().split(",").mapNotNull { it.toIntOrNull() }
                val chargeType = call.query("chargeType")!!.toInt()
                ok(media.filter { it.appId == appId && charged(chargeType, it.price) && (tags.isEmpty() || it.tags.any { tag -> tag in tags }) }
                    .drop(skip).take(fetch).map { it.info(memberId) })
            }
            call.path == "media/api/LiveStream" -> {
                val appId = call.query("appId")!!.toInt()
                val chargeType = call.query("chargeType")!!.toInt()
                ok(liveStreams.filter { it.appId == appId && charged(chargeType, it.price) }.drop(skip).take(fetch).map {
                    LiveStreamInfo(
                        it.id, it.title, it.subtitle, it.description, it.authorName, it.previewImageUrl, it.price, it.isVIP,
                        hasAuth(memberId, it.price, it.id), it.onlineCount, it.createTime, it.startTime, it.endTime
                    )
                })
            }
            call.path == "media/api/Member/PaidMedia" -> {
                val appId = call.query("appId")?.toInt()
                // One app's list answers its times in milliseconds, the list of every app in seconds.
                val unit = if (appId == null) 1 else 1000
                ok(media.filter { (appId == null || it.appId == appId) && expiry(memberId, it.id) != null }
                    .drop(skip).take(fetch).map {
                        BoughtMediaListInfo(it.id, it.title, it.previewImageUrl, it.startTime * unit, null, expiry(memberId, it.id)?.times(unit), it.releaseTime * unit, it.mediaType)
                    })
            }
            // A live stream's id plays from the video page as a video's does.
            seg.size == 5 && seg[2] == "Media" && seg[4] == "Url" && liveStreams.any { it.id == seg[3].toLongOrNull() } ->
                liveStreams.first { it.id == seg[3].toLong() }.let { if (hasAuth(memberId, it.price, it.id)) text(it.url) else error(403, 403, "media not purchased") }
            seg.size == 5 && seg[2] == "Media" && seg[4] == "PurchaseUrl" && liveStreams.any { it.id == seg[3].toLongOrNull() } ->
                text("https://mobile.service.example/media/purchase/${seg[3]}")
            seg.size >= 4 && seg[2] == "Media" -> {
                val item = media.firstOrNull { it.id == seg[3].toLongOrNull() } ?: return error(404, 404, "media not found")
                when (seg.getOrNull(4)) {
                    null -> ok(item.info(memberId))
                    "Url" -> if (hasAuth(memberId, item.price, item.id)) text(item.url)
                    else error(403, 403, "media not purchased")
                    "PurchaseUrl" -> text("https://mobile.service.example/media/purchase/${item.id}")
                    else -> null
                }
            }
            else -> null
        }
    }
}

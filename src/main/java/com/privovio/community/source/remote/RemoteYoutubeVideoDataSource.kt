/*
 * Fetches a YouTube channel's videos from a remote video-channel service on the I/O dispatcher and
 * returns them as a Result of YoutubeVideo. An item is kept only if it has an id, a publish date
 * and a thumbnail. A missing title or channel name becomes an empty string. The publish time,
 * given in seconds, is turned into a Calendar.
 */
package com.privovio.community.source.remote

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.videochannel.service.VideoChannelWeb
import com.privovio.community.source.YoutubeVideoDataSource
import com.privovio.community.variable.video.YoutubeVideo
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class RemoteYoutubeVideoDataSource(
    val videoChannelWeb: VideoChannelWeb,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : YoutubeVideoDataSource {
    override suspend fun fetchVideoList(
        youtubeChannelId: String,
        amount: Int,
        time: Long?
    ): Result<List<YoutubeVideo>> {
        return withContext(dispatcher.io()) {
            videoChannelWeb.getYoutubeVideos(youtubeChannelId, amount, time)
                .mapCatching { youtubeVideoInfoContainer ->
                    youtubeVideoInfoContainer.mapNotNull { youtubeVideoInfo ->
                        val youtubeVideoId = youtubeVideoInfo.youtubeVideoId ?: return@mapNotNull null
                        val title = youtubeVideoInfo.title.orEmpty()
                        // A null pubDate drops the item, just as a null id or thumbnail does.
                        val publishCalendar = youtubeVideoInfo.pubDate?.toCalendar() ?: return@mapNotNull null
                        val channelName = youtubeVideoInfo.videoChannel?.name.orEmpty()
                        val thumbnailUrl = youtubeVideoInfo.thumbNail ?: return@mapNotNull null
                        // A missing view count is kept as 0 rather than dropping the item.
                        val views = youtubeVideoInfo.views ?: 0
                        YoutubeVideo(
                            youtubeVideoId = youtubeVideoId,
                            title = title,
                            pubDate = publishCalendar,
                            authorName = channelName,
                            thumbnailUrl = thumbnailUrl,
                            viewCount = views
                        )
                    }
                }
        }
    }

    /**
     * error() always throws IllegalStateException, so nothing is saved and nothing returns
     * normally.
     */
    override suspend fun saveVideoList(time: Long?, videos: List<YoutubeVideo>) =
        error("No way to save post by remote.")

    /**
     * Converts a timestamp in seconds to a Taiwan-locale calendar.
     */
    private fun Long.toCalendar(): Calendar {
        return Calendar.getInstance(Locale.TAIWAN).apply {
            // Seconds are scaled to milliseconds before being set, so 1_700_000_000 becomes
            // 1_700_000_000_000. The calendar uses the default time zone, with week rules taken
            // from the Taiwan locale.
            timeInMillis = TimeUnit.SECONDS.toMillis(this@toCalendar)
        }
    }
}

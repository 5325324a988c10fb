/*
 * Room row for the youtubevideo table, keyed by the video id string; toVideo turns it back into a
 * YoutubeVideo.
 */
package com.privovio.community.source.local.youtubevideo

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovio.community.variable.video.YoutubeVideo
import java.util.Calendar
import java.util.Locale

@Entity(tableName = "youtubevideo")
data class YoutubeVideoLocal(
    @PrimaryKey
    val id: String,
    val title: String,
    val pubTimeMillis: Long,
    val authorName: String,
    val thumbnailUrl: String,
    val viewCount: Int
) {
    fun toVideo(): YoutubeVideo {
        // Publish time is stored as epoch milliseconds and comes back as a Taiwan-locale Calendar
        // in the default time zone.
        val calendar = Calendar.getInstance(Locale.TAIWAN)
        calendar.timeInMillis = pubTimeMillis
        return YoutubeVideo(
            id,
            title,
            calendar,
            authorName,
            thumbnailUrl,
            viewCount
        )
    }
}

/*
 * A Room row of the videoposts table that holds one CMoneyVideo, with its three Calendar times
 * stored as epoch milliseconds. from builds a row from a video, and toVideo rebuilds the video
 * from the row.
 */
package com.privovio.community.source.local.video

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovio.community.variable.video.CMoneyVideo
import java.util.Calendar
import java.util.Locale

/**
 * A cached video of the video tab.
 */
@Entity(tableName = "videoposts")
data class VideoPostLocal(
    @PrimaryKey val id: Long,
    val title: String?,
    val subTitle: String?,
    val createTimeMillis: Long,
    val releaseTimeMillis: Long,
    val expiredTimeMillis: Long,
    val thumbnailUrl: String?,
    val authorName: String?,
    val viewCount: Int,
    val isVip: Boolean,
    val hasAuth: Boolean,
    val price: Double
) {
    fun toVideo(): CMoneyVideo {
        // Each time gets a fresh Calendar in the default time zone, set to the saved millis, so
        // the instant survives the round trip.
        fun calendar(millis: Long) = Calendar.getInstance(Locale.TAIWAN).apply { timeInMillis = millis }
        // Null text fields come back as empty strings, so a video saved with a null title returns
        // with an empty one.
        return CMoneyVideo(
            id, title.orEmpty(), subTitle.orEmpty(), calendar(createTimeMillis), calendar(releaseTimeMillis),
            calendar(expiredTimeMillis), thumbnailUrl.orEmpty(), authorName.orEmpty(), viewCount, isVip, hasAuth, price
        )
    }

    companion object {
        fun from(video: CMoneyVideo) = video.run {
            VideoPostLocal(
                id, title, subTitle, createTime.timeInMillis, releaseTime.timeInMillis, expiredTime.timeInMillis,
                thumbnailUrl, authorName, viewCount, isVip, hasAuth, price
            )
        }
    }
}

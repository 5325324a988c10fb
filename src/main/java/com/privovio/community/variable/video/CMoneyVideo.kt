/*
 * Models a video listing and turns two nullable API records into it through Builder. Each build
 * overload reads its record field by field and returns null as soon as a required value is absent,
 * so callers get either a complete CMoneyVideo or nothing. Timestamps pass through toCalendar,
 * which reads them as seconds.
 */
package com.privovio.community.variable.video

import com.privovio.backend2.media.service.api.getmedialistbyappid.VideoInfo
import com.privovio.backend2.media.service.api.getpaidmedialistofmember.BoughtMediaListInfo
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

data class CMoneyVideo(
    val id: Long,
    val title: String,
    val subTitle: String,
    val createTime: Calendar,
    val releaseTime: Calendar,
    val expiredTime: Calendar,
    val thumbnailUrl: String,
    val authorName: String,
    val viewCount: Int,
    val isVip: Boolean,
    val hasAuth: Boolean,
    val price: Double
) {
    /**
     * Computed once at construction by an exact comparison, so a price that build defaulted to 0.0
     * makes the video free.
     */
    val isFree = price == 0.0

    class Builder {
        // Converts a time in seconds into a Taiwan-locale calendar
        fun toCalendar(seconds: Long): Calendar {
            return Calendar.getInstance(Locale.TAIWAN).apply {
                // The input is scaled as seconds, so 1 becomes 1000 milliseconds past the epoch.
                timeInMillis = TimeUnit.SECONDS.toMillis(seconds)
            }
        }

        /**
         * Price is the only field that may be missing; it falls back to 0.0 instead of rejecting
         * the record.
         */
        fun build(videoInfo: VideoInfo?): CMoneyVideo? {
            val id = videoInfo?.id ?: return null
            val title = videoInfo.title ?: return null
            val subTitle = videoInfo.subtitle ?: return null
            val createTime = toCalendar(videoInfo.startTime ?: return null)
            val releaseTime = toCalendar(videoInfo.releaseTimeMills ?: return null)
            val expiredTime = toCalendar(videoInfo.expireTime ?: return null)
            val thumbnail = videoInfo.previewImageUrl ?: return null
            val authorName = videoInfo.authorName ?: return null
            val viewCount = videoInfo.viewCount ?: return null
            val isVIP = videoInfo.isVIP ?: return null
            val hasAuth = videoInfo.hasAuth ?: return null
            val price = videoInfo.price ?: 0.0
            return CMoneyVideo(
                id = id,
                title = title,
                subTitle = subTitle,
                createTime = createTime,
                releaseTime = releaseTime,
                expiredTime = expiredTime,
                thumbnailUrl = thumbnail,
                authorName = authorName,
                viewCount = viewCount,
                isVip = isVIP,
                hasAuth = hasAuth,
                price = price
            )
        }

        /**
         * The elvis returns inside the argument list leave build before any object is made. A
         * bought item reuses startTime for both creation and release, fills blank text and zero
         * views, and is marked VIP, authorized and free.
         */
        fun build(videoInfo: BoughtMediaListInfo?): CMoneyVideo? {
            return CMoneyVideo(
                id = videoInfo?.id ?: return null,
                title = videoInfo.title ?: return null,
                subTitle = "",
                createTime = toCalendar(videoInfo.startTime ?: return null),
                releaseTime = toCalendar(videoInfo.startTime ?: return null),
                expiredTime = toCalendar(videoInfo.expireTime ?: return null),
                thumbnailUrl = videoInfo.previewImageUrl ?: return null,
                authorName = "",
                viewCount = 0,
                isVip = true,
                hasAuth = true,
                price = 0.0
            )
        }
    }
}

/*
 * Turns a live-video list entry into an immutable post and answers timing questions about it.
 * Builder.build returns null if the entry or any of its fields is missing, and converts the three
 * epoch-second timestamps to Calendars through toCalendar. Callers then pass the current time as a
 * Calendar to nowStatus to get a Status, and to countDownFormat to get the wait until the start as
 * a day, hour, minute and second string.
 */
package com.privovio.community.variable.livestream

import com.privovio.backend2.media.service.api.getlivevideolistbyappid.LiveStreamInfo
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

data class LiveStreamPost(
    val id: Long,
    val title: String,
    val subTitle: String,
    val createTime: Calendar,
    val startTime: Calendar,
    val endTime: Calendar,
    val hasAuth: Boolean,
    val isVip: Boolean,
    val onlineCount: Int,
    val previewImageUrl: String,
    val authorName: String,
    val price: Double
) {

    enum class Status {
        /**
         * 直播尚未開始
         */
        PREPARE,

        /**
         * 直播進行中
         */
        ING,

        /**
         * 直播結束
         */
        END
    }

    class Builder {
        /**
         * The input is taken as epoch seconds and scaled to milliseconds before it is set, so an
         * input of 1 becomes 1000 ms past the epoch.
         */
        fun toCalendar(input: Long): Calendar =
            Calendar.getInstance(Locale.TAIWAN).apply {
                timeInMillis = TimeUnit.SECONDS.toMillis(input)
            }

        fun build(result: LiveStreamInfo?): LiveStreamPost? {
            // A null result, or any null field inside it, makes build return null; each return
            // null leaves build itself, not just the let block.
            return result?.let { data ->
                val id = data.id ?: return null
                val title = data.title ?: return null
                val createTime = toCalendar(data.createTime ?: return null)
                val startTime = toCalendar(data.startTime ?: return null)
                val endTime = toCalendar(data.endTime ?: return null)
                val hasAuth = data.hasAuth ?: return null
                val vip = data.isVIP ?: return null
                val onlineCount = data.onlineCount ?: return null
                val previewImageUrl = data.previewImageUrl ?: return null
                val subTitle = data.subtitle ?: return null
                val authorName = data.authorName ?: return null
                val price = data.price ?: return null

                LiveStreamPost(
                    id = id,
                    title = title,
                    subTitle = subTitle,
                    createTime = createTime,
                    startTime = startTime,
                    endTime = endTime,
                    hasAuth = hasAuth,
                    isVip = vip,
                    onlineCount = onlineCount,
                    previewImageUrl = previewImageUrl,
                    authorName = authorName,
                    price = price
                )
            }
        }
    }

    fun nowStatus(now: Calendar): Status {
        return when {
            now.before(startTime) -> {
                Status.PREPARE
            }
            // The start and end instants both count as in progress, so ING covers the closed
            // interval from startTime to endTime, and anything after endTime falls through to END.
            now == startTime || (now.after(startTime) && now.before(endTime)) || now == endTime -> {
                Status.ING
            }
            else -> {
                Status.END
            }
        }
    }

    fun countDownFormat(now: Calendar): String {
        return when {
            // Once the start time is reached, the countdown is an empty string, which is also when
            // nowStatus stops returning PREPARE.
            now.after(startTime) || now == startTime -> {
                ""
            }
            else -> {
                val targetTimeMillis = startTime.timeInMillis
                val nowTimeMillis = now.timeInMillis
                // Each unit is taken off in turn, so a gap of 90,061,000 ms gives 1 day, 1 hour, 1
                // minute and 1 second; any leftover under one second is dropped.
                val diffTimeMillis = targetTimeMillis - nowTimeMillis

                val days = TimeUnit.MILLISECONDS.toDays(diffTimeMillis)
                val remainingMillis = diffTimeMillis - TimeUnit.DAYS.toMillis(days)

                val hours = TimeUnit.MILLISECONDS.toHours(remainingMillis)
                val remainingMillis2 = remainingMillis - TimeUnit.HOURS.toMillis(hours)

                val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis2)
                val remainingMillis3 = remainingMillis2 - TimeUnit.MINUTES.toMillis(minutes)

                val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis3)

                "$days 天 $hours 小時 $minutes 分 $seconds 秒"
            }
        }
    }
}

/*
 * Merges CMoney and YouTube videos into one feed sorted by time, trimmed to the span both sources
 * cover. First it finds the earliest time in each list, and an empty list borrows the other list's
 * earliest time. Next it picks a cutoff from those two times. Then it maps both lists to VideoPost
 * subtypes, drops posts older than the cutoff and sorts the rest newest first. All of this runs on
 * the compute dispatcher.
 */
package com.privovio.community.model.usecase.video

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.community.variable.video.CMoneyVideo
import com.privovio.community.variable.video.VideoPost
import com.privovio.community.variable.video.YoutubeVideo
import kotlinx.coroutines.withContext

class CombineVideosUseCaseImpl(
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : CombineVideosUseCase {

    override suspend fun invoke(
        cmoneyVideos: List<CMoneyVideo>,
        youtubeVideos: List<YoutubeVideo>,
        hasMoreVideos: Boolean
    ): List<VideoPost> = withContext(dispatcherProvider.compute()) {
        // minByOrNull returns null for an empty list, and that null is how a source with no videos
        // is detected.
        val earliestCMoneyVideoTime = cmoneyVideos.minByOrNull { it.releaseTime }?.releaseTime
        val earliestYoutubeVideoTime = youtubeVideos.minByOrNull { it.pubDate }?.pubDate
        // 如果 youtube 沒有資料，earliestYoutubeVideoTime 直接 = earliestCMoneyVideoTime
        val earliestYoutubeVideoTimeOrAlternative =
            earliestYoutubeVideoTime ?: earliestCMoneyVideoTime
        // 如果 cmoney 沒有資料，earliestCMoneyVideoTime 直接 = earliestYoutubeVideoTime
        val earliestCMoneyVideoTimeOrAlternative =
            earliestCMoneyVideoTime ?: earliestYoutubeVideoTime
        // While more pages are pending, the later of the two earliest times is used, so neither
        // source runs ahead of the other. For example, if CMoney reaches back to 10 and YouTube
        // only to 20, the cutoff is 20 and CMoney posts before 20 are dropped. Once no more pages
        // remain, the smaller value, 10, is used and every post is kept.
        val targetTime = when {
            // 兩者皆無資料
            earliestYoutubeVideoTimeOrAlternative == null || earliestCMoneyVideoTimeOrAlternative == null -> {
                null
            }
            // 還有更多影片時取較大值
            hasMoreVideos -> {
                maxOf(
                    earliestCMoneyVideoTimeOrAlternative,
                    earliestYoutubeVideoTimeOrAlternative
                )
            }
            // 否則取較小值
            else -> {
                minOf(
                    earliestCMoneyVideoTimeOrAlternative,
                    earliestYoutubeVideoTimeOrAlternative
                )
            }
        }
        // When both lists are empty the cutoff is null, and the result is an empty list.
        targetTime ?: return@withContext listOf()
        (cmoneyVideos.map {
            VideoPost.CMoneyPost(
                id = it.id.toString(),
                title = it.title,
                time = it.releaseTime,
                thumbnailUrl = it.thumbnailUrl,
                authorName = it.authorName,
                viewCount = it.viewCount,
                isVip = it.isVip,
                hasAuth = it.hasAuth,
                price = it.price
            )
        } + youtubeVideos.map {
            VideoPost.YoutubePost(
                id = it.youtubeVideoId,
                title = it.title,
                time = it.pubDate,
                authorName = it.authorName,
                viewCount = it.viewCount,
                thumbnailUrl = it.thumbnailUrl
            )
        }).filter { item ->
            // 保留時間不早於 targetTime 的資料
            item.time >= targetTime
        }.sortedByDescending {
            it.time
        }
    }
}

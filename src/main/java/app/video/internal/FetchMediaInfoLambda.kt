/*
 * Looks up the fragment's current video through the MediaWeb service obtained from Koin and, if
 * the lookup returns data, opens the detail screen, using defaults for any missing field.
 */
package app.video.internal

import com.privovio.backend2.media.service.MediaWeb
import com.privovio.community.page.video.VideoFragment
import com.privovio.community.page.videodetail.VideoDetail
import org.koin.android.ext.android.getKoin

/**
 * get media information from [MediaWeb.getMediaInfo]
 */
internal suspend fun VideoFragment.fetchMediaInfo() {
    val service = getKoin().get<MediaWeb>()
    // A failed Result or a null payload ends the call with nothing shown and nothing thrown.
    service.getMediaInfo(videoId)
        .getOrNull()
        ?.run {
            startDetailActivity(
                title = title.orEmpty(),
                hasAuth = hasAuth ?: false,
                price = price?.toDouble() ?: 0.0,
                thumbnail = previewImageUrl.orEmpty(),
                videoContent = VideoDetail.CMoneyVideo(
                    id = id ?: 0
                )
            )
        }
}

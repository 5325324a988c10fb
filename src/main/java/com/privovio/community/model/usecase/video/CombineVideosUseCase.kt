/*
 * Declares merging CMoney and YouTube video lists into one VideoPost list, with hasMoreVideos
 * deciding how far back it reaches.
 */
package com.privovio.community.model.usecase.video

import com.privovio.community.variable.video.CMoneyVideo
import com.privovio.community.variable.video.VideoPost
import com.privovio.community.variable.video.YoutubeVideo

interface CombineVideosUseCase {
    suspend operator fun invoke(
        cmoneyVideos: List<CMoneyVideo>,
        youtubeVideos: List<YoutubeVideo>,
        hasMoreVideos: Boolean
    ): List<VideoPost>
}

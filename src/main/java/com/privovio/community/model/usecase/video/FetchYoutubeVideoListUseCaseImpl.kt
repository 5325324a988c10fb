/*
 * Implements the YouTube video list use case by delegating to YoutubeVideoRepository and returning
 * its Result as is.
 */
package com.privovio.community.model.usecase.video

import com.privovio.community.model.youtubevideo.YoutubeVideoRepository
import com.privovio.community.variable.video.YoutubeVideo

class FetchYoutubeVideoListUseCaseImpl(
    private val youtubeVideoRepository: YoutubeVideoRepository
) : FetchYoutubeVideoListUseCase {
    override suspend fun invoke(
        youtubeChannelId: String,
        amount: Int,
        time: Long?
    ): Result<List<YoutubeVideo>> {
        // A null time is passed through unchanged, and the repository decides what it means.
        return youtubeVideoRepository.fetchVideoList(
            youtubeChannelId = youtubeChannelId,
            amount = amount,
            time = time
        )
    }
}

package com.privovio.community.model.usecase.video

import com.privovio.community.variable.video.YoutubeVideo

/**
 * Fetches videos from one YouTube channel, with time as an optional point to start from.
 */
interface FetchYoutubeVideoListUseCase {

    /**
     * Invoke.
     *
     * @param youtubeChannelId Trading youtube channel id | 操盤人 youtube channel id.
     * @param amount Fetch count.
     * @param time Optional time to fetch from.
     * @return The result of fetch youtube videos.
     */
    suspend operator fun invoke(
        youtubeChannelId: String,
        amount: Int,
        time: Long?
    ): Result<List<YoutubeVideo>>
}

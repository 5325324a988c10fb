package com.privovio.community.model.youtubevideo

import com.privovio.community.variable.video.YoutubeVideo

/**
 * 取得 youtube 影片相關資料
 */
interface YoutubeVideoRepository {
    /**
     * 取得影片列表
     *
     * @param youtubeChannelId youtube 頻道 id
     * @param amount 取得影片數量
     * @param time 取得這個時間前的資料
     */
    suspend fun fetchVideoList(
        youtubeChannelId: String,
        amount: Int,
        time: Long?
    ): Result<List<YoutubeVideo>>

}

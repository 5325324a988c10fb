package com.privovio.community.page.videodetail

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 影片區分類
 */
sealed class VideoDetail: Parcelable{

    /**
     * cmoney平台上的影片
     * @property id 影片id
     */
    @Parcelize
    data class CMoneyVideo(val id: Long): VideoDetail()

    /**
     * youtube影片
     * @property id 影片id
     */
    @Parcelize
    data class YoutubeVideo(val id: String): VideoDetail()
}

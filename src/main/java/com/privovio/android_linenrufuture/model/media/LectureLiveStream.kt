/*
 * Carries one live-stream lecture, handing its shared fields up to LectureViewData and keeping
 * description, onlineCount and endTime only in this class.
 */
package com.privovio.android_linenrufuture.model.media

/**
 * The superclass call passes the override fields by position, so its argument order, not the order
 * here, decides which LectureViewData parameter each one fills.
 */
data class LectureLiveStream(
    /**
     * id
     */
    override val id: Long,

    /**
     * 機會名稱
     */
    override val title: String,

    override val subTitle : String,

    val description: String,


    /**
     * 機會發布時間戳記
     */
    override val releaseTime: Long,

    val onlineCount: Int,   //只有直播含有這些欄位

    /**
     * 機會售價
     */
    override val price: Double,

    /**
     * 大圖網址
     */
    override val imageUrl: String,

    /**
     * 是否擁有這個機會的權限
     */
    override val hasAuth: Boolean,

    //機會開始時間戳記
    override val startTime: Long,
    //機會結束時間戳記
    val endTime: Long,
    //機會主播
    override val authorName: String,

    //是否為PRO
    override val isPro: Boolean?,

    ) : LectureViewData(id, price, imageUrl, title, hasAuth, startTime, authorName, subTitle, releaseTime, isPro)

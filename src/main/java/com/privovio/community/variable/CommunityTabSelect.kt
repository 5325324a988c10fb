package com.privovio.community.variable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** 決定顯示給用戶的分頁 */
@Parcelize
data class CommunityTabSelect(
    val isShowForum: Boolean = true,
    val isShowPhoto: Boolean = true,
    val isShowWriting: Boolean = true,
    val isShowVideo: Boolean = true,
    val isShowLiveStream: Boolean = true,
    val isShowCourse: Boolean = true,
    val selectedIdx: Int = 0,
    val promoteVideo: Long = 0L
): Parcelable

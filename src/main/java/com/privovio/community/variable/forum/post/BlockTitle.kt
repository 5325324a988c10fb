package com.privovio.community.variable.forum.post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 討論區分類使用別張的 title
 */
@Parcelize
data class BlockTitle(
    /**
     * 顯示類型別名稱
     */
    val titleName: String,
    var isShowAnnouncement: Boolean = true,
    var isShowTitle: Boolean = true
) : Parcelable, ForumViewData

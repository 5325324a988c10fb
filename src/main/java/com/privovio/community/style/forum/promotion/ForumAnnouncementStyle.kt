package com.privovio.community.style.forum.promotion

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.community.R
import kotlinx.parcelize.Parcelize

/**
 * 系統公告區塊樣式
 * @param backgroundColor 区块背景色
 * @param announcementImage 系统公告图示
 * @param announcementTextColor 系统公告标题文字颜色
 * @param goToAnnouncementImage 前往公告页面icon
 */
@Parcelize
data class ForumAnnouncementStyle(
    @ColorRes
    val backgroundColor: Int = R.color.community_forum_page_header_announcement_backgroundColor,
    @DrawableRes
    val announcementImage: Int = R.drawable.community_ic_forum_header_announcement,
    @ColorRes
    val announcementTextColor: Int = R.color.community_wordlight,
    @DrawableRes
    val goToAnnouncementImage: Int = R.drawable.community_ic_announcement_next
) : Parcelable

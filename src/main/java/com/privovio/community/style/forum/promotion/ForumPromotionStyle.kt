package com.privovio.community.style.forum.promotion

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.community.R
import kotlinx.parcelize.Parcelize

/**
 * Forum page header promotion區塊樣式集合
 * @param backgroundColor 背景色
 * @param announcementStyle 系统公告区块样式
 * @param cardStyle Promotion訊息卡片樣式
 * @param postWriteStyle 寫文章区块样式
 */
@Parcelize
data class ForumPromotionStyle(
    @ColorRes
    val backgroundColor: Int = R.color.community_forum_page_header_promotion_backgroundColor,
    val announcementStyle: ForumAnnouncementStyle = ForumAnnouncementStyle(),
    val cardStyle: ForumPromotionCardStyle = ForumPromotionCardStyle(),
    val postWriteStyle: ForumPostWriteStyle = ForumPostWriteStyle()
) : Parcelable

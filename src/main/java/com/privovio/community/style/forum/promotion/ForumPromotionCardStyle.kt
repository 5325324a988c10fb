package com.privovio.community.style.forum.promotion

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.community.R
import com.privovio.community.style.forum.post.header.PostHeaderStyle
import kotlinx.parcelize.Parcelize

/**
 * 單則Promotion訊息卡片樣式
 * @param backgroundColor 背景色
 * @param headerStyle 文章標頭
 * @param contentTextColor 文章內文文字顏色
 */
@Parcelize
data class ForumPromotionCardStyle(
    @ColorRes
    val backgroundColor: Int = R.color.community_cardbg,
    val headerStyle: PostHeaderStyle = PostHeaderStyle(),
    @ColorRes
    val contentTextColor: Int = R.color.community_wordlight
) : Parcelable

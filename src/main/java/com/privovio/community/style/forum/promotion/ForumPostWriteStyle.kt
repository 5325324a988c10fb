package com.privovio.community.style.forum.promotion

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.community.R
import kotlinx.parcelize.Parcelize

/**
 * 發文區塊樣式
 * @param backgroundColor 区块背景色
 * @param hintTextColor 發表文章提示文字顏色
 * @param editSpaceBackground 輸入框背景
 * @param postWriteIcon 寫文章icon
 */
@Parcelize
data class ForumPostWriteStyle(
    @ColorRes
    val backgroundColor: Int = R.color.community_cardbg,
    @ColorRes
    val hintTextColor: Int = R.color.community_wordlight,
    @DrawableRes
    val editSpaceBackground: Int = R.drawable.community_shape_forum_header_user_post_background,
    @DrawableRes
    val postWriteIcon: Int = R.drawable.community_ic_forum_post_write
) : Parcelable

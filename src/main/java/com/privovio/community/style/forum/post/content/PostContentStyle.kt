package com.privovio.community.style.forum.post.content

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.privovio.community.R
import kotlinx.parcelize.Parcelize

/**
 * 論壇 content 樣式
 *
 * @param contentTextColor 內文文字顏色
 * @param readMoreText 查看更多文字
 * @param readMoreTextColor 查看更多文字顏色
 * @param hyperlinkColor 超連結文字顏色
 */
@Parcelize
data class PostContentStyle(
    @ColorRes val contentTextColor: Int = R.color.community_wordlight,
    @StringRes val readMoreText: Int = R.string.community_forum_read_more_text,
    @ColorRes val readMoreTextColor: Int = R.color.community_wordlight,
    @ColorRes val hyperlinkColor: Int = R.color.community_theme,
) : Parcelable

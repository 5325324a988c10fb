package com.privovio.community.style.forum.blocktitle

import android.os.Parcelable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.privovio.community.R

import kotlinx.parcelize.Parcelize

/**
 * 論壇區塊標題樣式
 *
 * 用於設定論壇內各區塊的標題外觀
 *
 * @property titleTextColor 標題文字顏色
 * @property backgroundColor 背景顏色
 * @property foldArrow 折疊按鈕圖示 (請傳入 Drawable 資源 ID)
 */
@Parcelize
data class ForumBlockTitleStyle(
    @ColorRes
    val titleTextColor: Int = R.color.community_forum_post_header_post_write_hint_textColor,
    @ColorRes
    val backgroundColor: Int = R.color.community_forum_post_divider_color,
    @DrawableRes
    val foldArrow: Int = R.drawable.ic_baseline_keyboard_arrow_down_24
) : Parcelable

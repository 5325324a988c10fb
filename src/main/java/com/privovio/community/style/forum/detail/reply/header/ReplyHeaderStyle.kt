package com.privovio.community.style.forum.detail.reply.header

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.community.R
import kotlinx.parcelize.Parcelize

/**
 * 論壇回覆 header 樣式.
 *
 * @param nameTextColor 名字文字顏色
 * @param rankingIconTintColor 等級圖標顏色
 * @param rankingTextColor 等級文字顏色
 * @param timeTextColor 時間文字顏色
 */
@Parcelize
data class ReplyHeaderStyle(
    @ColorRes
    val nameTextColor: Int = R.color.community_wordlight,
    @ColorRes
    val rankingIconTintColor: Int = R.color.community_wordlight,
    @ColorRes
    val rankingTextColor: Int = R.color.community_wordlight,
    @ColorRes
    val timeTextColor: Int = R.color.community_wordlight,
) : Parcelable

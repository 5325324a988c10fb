/*
 * Holds the resource ids a writing-post card is themed with: one color per text element, plus the
 * card background and a VIP badge drawable, each defaulting to a community resource.
 */
package com.privovio.community.style.writing.post

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.community.R
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so a style can travel in a Bundle or an Intent.
 */
@Parcelize
data class WritingPostCardStyle(
    @ColorRes val backgroundColor: Int = R.color.community_cardbg,

    @DrawableRes val vipIcon: Int = R.drawable.community_vip_only,

    // 標題
    @ColorRes val titleTextColor: Int = R.color.community_wordlight,

    // 發聲圖示文字
    @ColorRes val createTimeInfoTextColor: Int = R.color.community_wordlight,

    // 發聲時間
    @ColorRes val createTimeTextColor: Int = R.color.community_wordlight,

    // 觀看文字
    @ColorRes val viewCountInfoTextColor: Int = R.color.community_wordlight,

    // 觀看次數
    @ColorRes val viewCountTextColor: Int = R.color.community_wordlight,

    // 來源連結
    @ColorRes val sourceUrlTextColor: Int = R.color.community_more,
) : Parcelable

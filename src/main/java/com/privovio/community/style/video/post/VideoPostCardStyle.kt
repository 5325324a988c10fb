package com.privovio.community.style.video.post

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.community.R
import kotlinx.parcelize.Parcelize

/**
 * Style for the post card in video
 */
@Parcelize
data class VideoPostCardStyle(
    @ColorRes
    val backgroundColor: Int = R.color.community_cardbg,
    @DrawableRes
    val vipIcon: Int = R.drawable.community_vip_only,
    @ColorRes
    val titleTextColor: Int = R.color.community_wordlight,
    @ColorRes
    val releaseTimeTextColor: Int = R.color.community_wordlight,
) : Parcelable

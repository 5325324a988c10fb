package com.privovio.community.style.web

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.privovio.community.R
import kotlinx.parcelize.Parcelize

/**
 * Style for the community web page
 */
@Parcelize
data class CommunityWebStyle(
    @ColorRes
    val backgroundColor: Int = R.color.community_cardbg,
    @StringRes
    val title: Int = R.string.community_page_name,
    @ColorRes
    val titleTextColor: Int = R.color.community_wordlight,
    @DrawableRes
    val backIcon: Int = R.drawable.community_ic_back,
) : Parcelable

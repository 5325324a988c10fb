package com.privovio.community.style.forum.post.header

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.community.R
import kotlinx.parcelize.Parcelize

/**
 * Post header style
 *
 * @property nameTextColor Display poster's name color
 * @property rankingIconTintColor Display poster's ranking leaderboard icon tint color
 * @property rankingTextColor Ranking level text color
 * @property timeTextColor Display post's created time color
 * @property moreActionIcon Display more action icon
 * @property moreActionIconTintColor Display more action icon tint color
 */
@Parcelize
data class PostHeaderStyle(
    @ColorRes val nameTextColor: Int = R.color.community_wordlight,
    @ColorRes val rankingIconTintColor: Int = R.color.community_wordlight,
    @ColorRes val rankingTextColor: Int = R.color.community_wordlight,
    @ColorRes val timeTextColor: Int = R.color.community_wordlight,
    @DrawableRes val moreActionIcon: Int = R.drawable.community_ic_more_horiz_white_24dp,
    @ColorRes val moreActionIconTintColor: Int = R.color.community_more
) : Parcelable

/*
 * Sets the like control in a reply footer: its icon drawable plus separate tint colors for the
 * active and non-active states.
 */
package com.privovio.community.style.forum.detail.reply.footer

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.community.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReplyFooterStyle(
    @DrawableRes val likeIcon: Int = R.drawable.community_ic_post_like,
    @ColorRes val likeNonActiveColor: Int = R.color.community_forum_post_footer_share_tint_color,
    @ColorRes val likeActiveColor: Int = R.color.community_wordlight
) : Parcelable

package com.privovio.community.style.forum.post.footer

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.community.R
import kotlinx.parcelize.Parcelize

/**
 * The style for post footer
 *
 * @param likeIcon like icon
 * @param likeNonActiveColor like icon tint color in non-active state
 * @param likeActiveColor like icon tint color in active state
 * @param discussIcon discuss icon
 * @param discussNonActiveColor discuss icon tint color in non-active state
 * @param discussActiveColor discuss icon tint color in active state
 * @param shareIcon share icon
 * @param shareIconTintColor share icon color
 * @param nonBookmarkIcon non-bookmarked icon
 * @param bookmarkIcon bookmarked icon
 * @param showBookmarkOption true, if you would like to show display the bookmark icon
 * */
@Parcelize
data class PostFooterStyle(
    @DrawableRes val likeIcon: Int = R.drawable.community_ic_post_like,
    @ColorRes val likeNonActiveColor: Int = R.color.community_forum_post_footer_share_tint_color,
    @ColorRes val likeActiveColor: Int = R.color.community_wordlight,
    @DrawableRes val discussIcon: Int = R.drawable.community_ic_post_discuss,
    @ColorRes val discussNonActiveColor: Int = R.color.community_forum_post_footer_share_tint_color,
    @ColorRes val discussActiveColor: Int = R.color.community_wordlight,
    @DrawableRes val shareIcon: Int = R.drawable.community_ic_post_share,
    @ColorRes val shareIconTintColor: Int = R.color.community_forum_post_footer_share_tint_color,
    @DrawableRes val nonBookmarkIcon: Int = R.drawable.community_ic_post_non_bookmark,
    @DrawableRes val bookmarkIcon: Int = R.drawable.community_ic_post_bookmark,
    val showBookmarkOption: Boolean = false
) : Parcelable

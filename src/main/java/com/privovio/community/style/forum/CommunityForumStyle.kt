package com.privovio.community.style.forum

import android.os.Parcelable

import androidx.annotation.ColorRes

import com.privovio.community.R
import com.privovio.community.style.common.SkeletonStyle
import com.privovio.community.style.forum.blocktitle.ForumBlockTitleStyle
import com.privovio.community.style.forum.detail.ForumPostDetailStyle
import com.privovio.community.style.forum.post.ForumPostCardStyle
import com.privovio.community.style.forum.promotion.ForumPromotionStyle
import com.privovio.community.style.ranking.ShowUserRanking

import kotlinx.parcelize.Parcelize

/**
 * A data class representing the style configuration for the community forum.
 *
 * This class defines various styling options for the forum, including background color,
 * skeleton loading style, post card style, promotion style, post detail style, user ranking display,
 * block title style and whether to show the announcement.
 *
 * @property backgroundColor The color resource for the background of the forum.
 * @property promotionStyle The style configuration for the promotion.
 * @property skeletonStyle The style configuration for the loading skeleton shown while content is loading.
 * @property postCardStyle The style configuration for the forum post card.
 * @property postDetailStyle The style configuration for the forum post detail.
 * @property showUserRanking The configuration for showing the user ranking in the forum.
 * @property forumBlockTitleStyle The style configuration for the block title component in the forum.
 * @property isShowAnnounce Whether to show the announcement in the forum.
 */
@Parcelize
data class CommunityForumStyle constructor(
    @ColorRes
    val backgroundColor: Int = R.color.community_forum_post_divider_color,
    val promotionStyle: ForumPromotionStyle = ForumPromotionStyle(),
    val skeletonStyle: SkeletonStyle = SkeletonStyle(),
    val postCardStyle: ForumPostCardStyle = ForumPostCardStyle(),
    val postDetailStyle: ForumPostDetailStyle = ForumPostDetailStyle(),
    val showUserRanking: ShowUserRanking = ShowUserRanking(),
    val forumBlockTitleStyle: ForumBlockTitleStyle = ForumBlockTitleStyle(),
    val isShowAnnounce: Boolean = false
) : Parcelable

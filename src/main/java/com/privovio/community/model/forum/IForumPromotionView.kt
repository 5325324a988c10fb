/*
 * Callbacks from the forum promotion area: tapping an announcement's text, starting a new post, or
 * choosing a ForumPromotion.
 */
package com.privovio.community.model.forum

import com.privovio.community.variable.forum.promotion.ForumPromotion

interface IForumPromotionView {
    fun clickAnnouncement(
        announcement: String
    )

    fun clickNewPost()

    fun clickPromotion(promotion: ForumPromotion)
}

/*
 * Pairs a forum page with announcement posts and a show flag; every field has a default, so a
 * no-argument instance is empty.
 */
package com.privovio.community.variable.forum.promotion

import com.privovio.community.variable.forum.CommunityForumPage
import com.privovio.community.variable.forum.post.ForumPost

data class CommunityForumPageWithAnnouncement(
    val communityForumPage: CommunityForumPage = CommunityForumPage(listOf()),
    val announcementForumList: List<ForumPost> = listOf(),
    val isShowAnnouncement: Boolean = true
)

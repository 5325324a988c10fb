/*
 * Holds one forum page's posts, header, update time and unread flag. The nested builder turns a
 * latest-articles response into a page by mapping each non-null article through ForumPost.Builder.
 */
package com.privovio.community.variable.forum

import com.privovio.backend2.ocean.service.api.getchannellatestarticle.GetChannelLatestArticleResponse
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.promotion.ForumPageHeader
import java.util.Calendar
import java.util.Locale

/**
 * 討論用FORUM
 */
data class CommunityForumPage(
    /**
     * 貼文清單
     */
    val posts: List<ForumPost> = emptyList(),

    /**
     * 上方header
     */
    val header: ForumPageHeader = ForumPageHeader(),

    /**
     * 資料更新時間
     */
    val updateTime: Calendar = Calendar.getInstance(Locale.TAIWAN)

    ,val hasUnreadPosts: Boolean = false
) {
    class Builder {
        fun build(getChannelLatestArticlesResponse: GetChannelLatestArticleResponse?): CommunityForumPage {
            // A null response or null article list yields the all-default page. Otherwise nulls
            // are dropped before and after building, so three articles with one null and one
            // unbuildable give a single post.
            return getChannelLatestArticlesResponse?.articles?.let { articles ->
                articles.filterNotNull().mapNotNull { article ->
                    ForumPost.Builder().build(article)
                }
            }?.let { posts ->
                CommunityForumPage(posts = posts)
            } ?: CommunityForumPage()
        }
    }

}

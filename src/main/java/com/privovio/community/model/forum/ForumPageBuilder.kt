/*
 * Turns a channel's latest-article response, possibly null, into a forum page by handing it to one
 * shared page builder.
 */
package com.privovio.community.model.forum

import com.privovio.backend2.ocean.service.api.getchannellatestarticle.GetChannelLatestArticleResponse
import com.privovio.community.variable.forum.CommunityForumPage

class ForumPageBuilder : IForumPageBuilder {

    /**
     * The builder is created on the first build call and reused by later ones; Kotlin's default
     * lazy initialization is synchronized.
     */
    @JvmField
    val lazyBuilder = lazy { CommunityForumPage.Builder() }

    override fun build(baseId: Long, getChannelLatestArticlesResponse: GetChannelLatestArticleResponse?): CommunityForumPage {
        return lazyBuilder.value.build(getChannelLatestArticlesResponse)
    }
}

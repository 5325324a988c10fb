/*
 * Declares one conversion: building a CommunityForumPage from a base id and a possibly null
 * latest-article response.
 */
package com.privovio.community.model.forum

import com.privovio.backend2.ocean.service.api.getchannellatestarticle.GetChannelLatestArticleResponse
import com.privovio.community.variable.forum.CommunityForumPage

interface IForumPageBuilder {

    fun build(
        baseId: Long,
        getChannelLatestArticlesResponse: GetChannelLatestArticleResponse?
    ): CommunityForumPage
}

package com.privovio.backend2.mobileocean.service

import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendClubParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendParam
import com.privovio.backend2.mobileocean.service.api.createarticle.responsebody.CreateArticleResponse
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.requestbody.GetPopularStocksParam
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.responsebody.PopularStockCollection
import com.privovio.backend2.mobileocean.service.api.likearticle.LikeArticleResponse
import com.privovio.backend2.mobileocean.service.api.replyarticle.ReplyArticleResponse
import java.io.File

interface MobileOceanWeb {

    /** Posts [title] (the article text) to the club of [permission]. */
    suspend fun createArticle(
        title: String,
        permission: ArticleAppendClubParam,
        articleAppendParam: ArticleAppendParam
    ): Result<CreateArticleResponse>

    /** Likes the article or reply; liking it again takes the like back. */
    suspend fun likeArticle(articleId: Long): Result<LikeArticleResponse>

    /** Replies to the article; a blank [token] uses the member's access token. */
    suspend fun replyArticle(
        token: String,
        articleId: Long,
        content: String,
        anonymous: Boolean,
        image: File?
    ): Result<ReplyArticleResponse>

    suspend fun getPopularStocks(param: GetPopularStocksParam): Result<PopularStockCollection>
}

/*
 * Creates an article of one of four kinds on the forum service and returns the checked reply
 * wrapped in a Result. execute takes the service, app id and a bearer header made from the token
 * provider's current access token, all from the shared ForumOceanWebImpl, then calls createArticle
 * and checks the raw reply with the shared responseParser. Anything thrown along the way,
 * including by the token fetch, comes back as a failed Result and is not rethrown.
 */
package com.privovio.backend2.forumocean.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.forumocean.service.api.article.create.CreateArticleResponseBody
import com.privovio.backend2.forumocean.service.api.article.create.variable.Content

/**
 * 建立文章
 */
internal class CreateArticleContinuation(
    private val body: Content.Article,
    private val forumOceanWeb: ForumOceanWebImpl
) {
    suspend fun execute(): Result<CreateArticleResponseBody> = runCatching {
        val forumOceanService = forumOceanWeb.forumOceanService
        val appId = forumOceanWeb.appId
        val bearer = createAuthorizationBearer(forumOceanWeb.tokenProvider.getAccessToken())
        // Each branch makes the same call. The when only narrows body to its concrete subtype
        // before it is passed, and it has no else, so each Content.Article subtype needs its own
        // branch here.
        val result = when (body) {
            is Content.Article.General -> {
                forumOceanService.createArticle(
                    authorization = bearer,
                    appId = appId,
                    body = body
                )
            }
            is Content.Article.Group -> {
                forumOceanService.createArticle(
                    authorization = bearer,
                    appId = appId,
                    body = body
                )
            }
            is Content.Article.Shared -> {
                forumOceanService.createArticle(
                    authorization = bearer,
                    appId = appId,
                    body = body
                )
            }
            is Content.Article.Column -> {
                forumOceanService.createArticle(
                    authorization = bearer,
                    appId = appId,
                    body = body
                )
            }
        }
        // The reply is checked with the shared responseParser.
        result.checkResponseBody(forumOceanWeb.responseParser)
    }
}

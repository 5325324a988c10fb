/*
 * Creates a personal article, either a columnist article or a note, and returns the checked reply
 * as a Result. The steps match article creation, except that the subtype of body decides the type
 * value sent with the request. Any failure, including the token fetch, ends up in the Result.
 */
package com.privovio.backend2.forumocean.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.forumocean.service.api.article.create.variable.Content
import com.privovio.backend2.forumocean.service.api.article.createpersonal.CreatePersonalArticleResponseBody
import com.privovio.backend2.forumocean.service.api.variable.request.PersonalArticleType

/**
 * 建立個人(筆記與專欄)文章
 */
internal class CreatePersonalArticleContinuation(
    private val body: Content.PersonalArticle,
    private val forumOceanWeb: ForumOceanWebImpl
) {
    suspend fun execute(): Result<CreatePersonalArticleResponseBody> = runCatching {
        val forumOceanService = forumOceanWeb.forumOceanService
        val appId = forumOceanWeb.appId
        val bearer = createAuthorizationBearer(forumOceanWeb.tokenProvider.getAccessToken())
        // For example, a Note body is sent with PersonalArticleType.NOTE.articleType and a
        // Columnist body with COLUMNIST. The type always comes from the body's own subtype, so the
        // two cannot disagree.
        val result = when (body) {
            is Content.PersonalArticle.Columnist -> {
                forumOceanService.createPersonalArticle(
                    authorization = bearer,
                    appId = appId,
                    type = PersonalArticleType.COLUMNIST.articleType,
                    body = body
                )
            }
            is Content.PersonalArticle.Note -> {
                forumOceanService.createPersonalArticle(
                    authorization = bearer,
                    appId = appId,
                    type = PersonalArticleType.NOTE.articleType,
                    body = body
                )
            }
        }
        // The reply is checked with the same shared parser that article creation uses.
        result.checkResponseBody(forumOceanWeb.responseParser)
    }
}

/*
 * Asks the forum service to join a group, giving a non-empty reason. It returns a Unit Result once
 * the reply is handled.
 */
package com.privovio.backend2.forumocean.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent

/**
 * 加入社團
 */
internal class JoinGroupContinuation(
    /**
     * 加入社團之原因
     */
    private val reason: String,

    private val forumOceanWeb: ForumOceanWebImpl,

    /**
     * 社團id
     */
    private val groupId: Long
) {
    /**
     * The empty-reason check comes first, so an empty reason fails the Result before any token is
     * fetched or request is sent.
     */
    suspend fun execute(): Result<Unit> = runCatching {
        /**
         * 原因不得為空字串
         */
        check(reason.isNotEmpty()) { "reason\u4e0d\u80fd\u70ba\u7a7a\u5b57\u4e32" }

        val forumOceanService = forumOceanWeb.forumOceanService
        val appId = forumOceanWeb.appId
        val bearer = createAuthorizationBearer(forumOceanWeb.tokenProvider.getAccessToken())
        // The body is a plain map with the keys groupId and reason.
        val result = forumOceanService.join(
            authorization = bearer,
            appId = appId,
            body = mapOf("groupId" to groupId, "reason" to reason)
        )
        result.handleNoContent(forumOceanWeb.responseParser)
    }
}

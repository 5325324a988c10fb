/*
 * Fulfils the repository by handing each call straight to ForumOceanWeb and returning its Result
 * as is, except for the relationship lookup, which reshapes it. The follow and the relationship
 * query both use one hard-coded member id, so they always target the same member.
 */
package com.privovio.android_linenrufuture.repositories.forum

import com.privovio.backend2.forumocean.service.ForumOceanWeb
import com.privovio.backend2.forumocean.service.api.notifysetting.NotifyPushSetting

class ForumOceanRepositoryImpl(
    private val forumOceanWeb: ForumOceanWeb
) : ForumOceanRepository {

    /**
     * Shared by followEnRu and getRelationWithEnRu; changing it retargets both calls together.
     */
    private val enRuMemberId = 29475L

    override suspend fun followEnRu(): Result<Unit> {
        return forumOceanWeb.follow(enRuMemberId)
    }

    override suspend fun getPushDefaultSetting(): Result<List<NotifyPushSetting>> {
        return forumOceanWeb.getPushDefaultSetting()
    }

    override suspend fun getRelationWithEnRu(): Result<Int> {
        // Queries only this id, then maps a successful list to that member's relationship type; a
        // failed Result passes through map unchanged.
        return forumOceanWeb.getRelationshipWithMe(listOf(enRuMemberId)).map { list ->
            // No matching entry or no relationship type yields 0
            list.firstOrNull { it.memberId == enRuMemberId }?.relationshipType
                ?: 0
        }
    }

    override suspend fun getUserNotifySetting(): Result<List<NotifyPushSetting>> {
        return forumOceanWeb.getUserNotifySetting()
    }

    override suspend fun setNotifySetting(
        type: String,
        value: String,
        enable: Boolean
    ): Result<Unit> {
        return forumOceanWeb.setNotifySetting(
            type, value, enable
        )
    }
}

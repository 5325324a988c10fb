package com.privovio.backend2.forumocean

import com.privovio.android_linenrufuture.di.customizeForumOceanRetrofitModule
import com.privovio.android_linenrufuture.di.customizeForumOceanServiceModule
import com.privovio.android_linenrufuture.module.usecase.forum.GetPushSettingAndSetAllEnableUseCaseImpl
import com.privovio.android_linenrufuture.repositories.forum.ForumOceanRepositoryImpl
import com.privovio.backend2.BackendTest
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.forumocean.service.ForumOceanWeb
import com.privovio.backend2.forumocean.service.api.group.v2.Role
import com.privovio.backend2.forumocean.service.api.variable.request.ReactionType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules

class ForumOceanWebTest : BackendTest() {
    @Before
    fun loadModules() = loadKoinModules(listOf(customizeForumOceanRetrofitModule, customizeForumOceanServiceModule))

    private val web get() = web<ForumOceanWeb>()

    /** Reactions go by their value and come back per type asked for; roles go by value and only managing roles change them. */
    @Test
    fun reactionAndRoleValues() = runBlocking {
        login()
        web.createArticleReaction(801, ReactionType.Laugh).getOrThrow()
        assertEquals(listOf(1001L to 3), web.getArticleReactionDetail(801, listOf(ReactionType.Laugh), 0, 10).getOrThrow().map { it.memberId to it.reactionType })
        assertEquals(0, web.getArticleReactionDetail(801, listOf(ReactionType.Like), 0, 10).getOrThrow().size)
        assertEquals(listOf(1002L), web.getGroupMembers(901, listOf(Role.Admin), 0, 10).getOrThrow().map { it.memberId })
        assertEquals(403, (web.updateGroupMemberRoles(901, 1002, listOf(Role.Member.value)).exceptionOrNull() as ServerException).code)
        login("second@mail.example")
        web.updateGroupMemberRoles(901, 1001, listOf(Role.Member.value, Role.Publisher.value)).getOrThrow()
        assertEquals(listOf(1, 6), web.getGroupMemberRoles(901, 1001).getOrThrow().roleIds)
    }

    /** Joining a group sends its id in the body, as every forum call does, and makes the member a plain member. */
    @Test
    fun joinGroupWithReason() = runBlocking {
        login()
        web.leaveGroup(901).getOrThrow()
        web.join(901, "study").getOrThrow()
        assertEquals(listOf(1), web.getGroupMemberRoles(901, 1001).getOrThrow().roleIds)
    }

    /** Follows and blocks make the relationship value, a block outweighing any follow. */
    @Test
    fun relationshipValues() = runBlocking {
        login()
        assertEquals(2, web.getRelationshipWithMe(listOf(1003L)).getOrThrow().single().relationshipType)
        web.follow(1003).getOrThrow()
        assertEquals(3, web.getRelationshipWithMe(listOf(1003L)).getOrThrow().single().relationshipType)
        web.block(1003).getOrThrow()
        assertEquals(4, web.getRelationshipWithMe(listOf(1003L)).getOrThrow().single().relationshipType)
    }

    /** The app follows its house author and switches on every push setting that is off. */
    @Test
    fun houseAuthorFollowAndPushSwitches() = runBlocking {
        login()
        val repository = ForumOceanRepositoryImpl(web)
        assertEquals(0, repository.getRelationWithEnRu().getOrThrow())
        repository.followEnRu().getOrThrow()
        assertEquals(1, repository.getRelationWithEnRu().getOrThrow())
        assertEquals(listOf(false, true, false), repository.getUserNotifySetting().getOrThrow().map { it.enable })
        GetPushSettingAndSetAllEnableUseCaseImpl(repository)()
        assertEquals(listOf(true, true, true), repository.getUserNotifySetting().getOrThrow().map { it.enable })
    }
}

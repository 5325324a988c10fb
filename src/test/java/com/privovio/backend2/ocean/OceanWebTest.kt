/*
 * Reads and moderates club 9001's articles through OceanWeb. Articles and replies are paged
 * backwards by id. Only a manager may change announcements or delete others' posts. The second
 * test switches member mid-way to show the same calls then succeeding.
 */
package com.privovio.backend2.ocean

import com.privovio.backend2.BackendTest
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.ocean.di.oceanServiceModule
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules

class OceanWebTest : BackendTest() {
    @Before
    fun loadModules() = loadKoinModules(listOf(oceanServiceModule))

    private val web get() = web<OceanWeb>()

    /** Articles page back from the newest, older than the last id seen; replies page back from an upper bound. */
    @Test
    fun pagesArticlesAndRepliesBackwards() = runBlocking {
        login()
        // Only interaction info is asked for, so replyCount is filled while authorInfo stays null.
        val need = ArticleNeedInfo().apply { addArticleInteractAppendInfo() }
        // Cursor 0 starts at the newest, with a page of 2, in club 9001.
        val first = web.getChannelLatestArticle(0, 2, false, listOf(9001), need).getOrThrow().articles!!
        assertEquals(listOf(104L, 103L), first.map { it!!.articleId })
        assertNull("author info was not asked for", first[0]!!.authorInfo)
        // Passing 103, the first page's last id, gives the next two older articles, 102 and 101.
        val next = web.getChannelLatestArticle(103, 2, false, listOf(9001), need).getOrThrow().articles!!
        assertEquals(listOf(102L, 101L), next.map { it!!.articleId })
        assertEquals(3, next[0]!!.replyCount)
        // From cursor 0 the replies to 102 come as 106 then 107. With 106 as the bound, only 105
        // lies below it.
        assertEquals(listOf(106L, 107L), web.getComments(102, 0, 2).getOrThrow().data!!.map { it.articleId })
        assertEquals(listOf(105L), web.getComments(102, 106, 2).getOrThrow().data!!.map { it.articleId })
    }

    /** Only the club's creator or managers change announcements or delete others' posts; pinned ones come first. */
    @Test
    fun managersRuleTheClub() = runBlocking {
        login()
        // The first member is not a manager of 9001, so both calls fail with a 403
        // ServerException.
        assertEquals(403, (web.createOrUpdateAnnouncement(9001, 102, true).exceptionOrNull() as ServerException).code)
        assertEquals(403, (web.deleteArticle(103).exceptionOrNull() as ServerException).code)
        login("second@mail.example")
        // The second member manages 9001 and adds 102 unpinned. Pinned 103 is then listed ahead of
        // it.
        assertEquals(true, web.createOrUpdateAnnouncement(9001, 102, false).getOrThrow().isSuccess)
        val announcements = web.getAllAnnouncements(9001).getOrThrow().list!!
        assertEquals(listOf(103L to true, 102L to false), announcements.map { it.article!!.articleId to it.isPinned })
        assertEquals(true, web.deleteArticle(102).getOrThrow().isSuccess)
        // Once deleted, article 102 reads as 404.
        assertEquals(404, (web.getSingleArticle(102, ArticleNeedInfo()).exceptionOrNull() as ServerException).code)
    }
}

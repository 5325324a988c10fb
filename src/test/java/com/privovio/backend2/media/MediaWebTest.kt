package com.privovio.backend2.media

import com.privovio.backend2.BackendTest
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.media.di.mediaServiceModule
import com.privovio.backend2.media.service.MediaWeb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules
import stubserver.StandIn

class MediaWebTest : BackendTest() {
    @Before
    fun loadModules() = loadKoinModules(listOf(mediaServiceModule))

    private val media get() = web<MediaWeb>()

    /** A paid video plays only once the member bought it; before, its url is refused and it is not in the bought list. */
    @Test
    fun paidVideoNeedsPurchase() = runBlocking {
        login()
        assertFalse(media.getMediaInfo(402).getOrThrow().hasAuth!!)
        assertEquals(403, (media.getMediaUrl(402).exceptionOrNull() as ServerException).code)
        assertTrue(media.getPaidMediaListOfMember(0, 10).getOrThrow().isEmpty())
        StandIn.call("setMediaPaid", "memberId" to 1001, "mediaId" to 402)
        assertTrue(media.getMediaInfo(402).getOrThrow().hasAuth!!)
        assertTrue(media.getMediaUrl(402).getOrThrow().endsWith("402.m3u8"))
        assertEquals(listOf(402L), media.getPaidMediaListOfMemberByAppId(0, 10).getOrThrow().map { it.id })
    }

    /** The list is the app's, newest first, filtered by charge type and tags, paged by skip and fetch counts. */
    @Test
    fun listsFilterAndPage() = runBlocking {
        login()
        assertEquals(listOf(403L, 402L), media.getMediaList(0, 10, 2, emptyList()).getOrThrow().map { it.id })
        assertEquals(listOf(401L), media.getMediaList(1, 1, 0, listOf(1)).getOrThrow().map { it.id })
        assertEquals(listOf(503L, 501L), media.getLiveStreamList(0, 10, 1).getOrThrow().map { it.id })
    }
}

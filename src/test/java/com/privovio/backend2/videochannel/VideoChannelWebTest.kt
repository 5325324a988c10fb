/*
 * Pages a YouTube channel's videos by time through VideoChannelWeb. A null time gives the newest.
 * A time bound gives only older videos. An unknown channel fails with the server's 404.
 */
package com.privovio.backend2.videochannel

import com.privovio.backend2.BackendTest
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.videochannel.di.videoChannelServiceModule
import com.privovio.backend2.videochannel.service.VideoChannelWeb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules

class VideoChannelWebTest : BackendTest() {
    @Before
    fun loadModules() = loadKoinModules(listOf(videoChannelServiceModule))

    private val web get() = web<VideoChannelWeb>()

    /** Videos come newest first, before the given time; an unknown channel answers the server's error. */
    @Test
    fun pagesByTimeAndRefusesUnknownChannel() = runBlocking {
        assertEquals(listOf("yt-3", "yt-2"), web.getYoutubeVideos("UC-futures", 2, null).getOrThrow().map { it.youtubeVideoId })
        // With this time bound only yt-1 is left, so yt-3 and yt-2 fall on or after it.
        assertEquals(listOf("yt-1"), web.getYoutubeVideos("UC-futures", 2, 1_700_100_000).getOrThrow().map { it.youtubeVideoId })
        assertEquals(404, (web.getYoutubeVideos("UC-none", 2, null).exceptionOrNull() as ServerException).code)
    }
}

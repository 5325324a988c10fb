package com.privovio.backend2.chat

import com.google.gson.Gson
import com.privovio.backend2.BackendTest
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.chat.service.ChatRoomService
import com.privovio.backend2.chat.service.ChatRoomWebImpl
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import retrofit2.Retrofit

class ChatRoomWebImplTest : BackendTest() {
    private val web get() = ChatRoomWebImpl(getKoin().get<Retrofit>(BACKEND2_RETROFIT).create(ChatRoomService::class.java), setting, Gson())

    /** From a start time the oldest history reads forward and the latest reads back; a bounded period keeps to it. */
    @Test
    fun historyDirectionsAndPeriod() = runBlocking {
        login()
        assertEquals(listOf(2L, 3L), web.getOldestHistoryMessages(true, 601, 2, 1_700_000_060_000).getOrThrow().map { it.id })
        assertEquals(listOf(4L, 3L), web.getLatestHistoryMessages(true, 601, 2, 1_700_000_060_000).getOrThrow().map { it.id })
        assertEquals(listOf(2L, 1L), web.getLatestHistoryMessages(false, 601, 5, 1_700_000_060_000).getOrThrow().map { it.id })
        assertEquals(listOf(2L, 3L), web.getHistoryMessagesByPeriod(5, 1_700_000_030_000, 1_700_000_150_000, 601).getOrThrow().map { it.id })
    }

    /** Only room members read its history; a photo uploads as the form file and answers its url. */
    @Test
    fun membersOnlyAndPhotoUpload() = runBlocking {
        login()
        assertEquals(403, (web.getOldestHistoryMessages(true, 602, 5, 0).exceptionOrNull() as ServerException).code)
        val photo = File.createTempFile("room", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        assertTrue(web.uploadPhoto(photo).getOrThrow().string().contains(photo.name))
    }
}

/*
 * Checks the notification history service against the backend test base: it is refused before
 * login and, after login, lists the member's three notifications newest first.
 */
package com.privovio.android_linenrufuture.service

import com.privovio.android_linenrufuture.di.notification2OtherServiceModule
import com.privovio.backend2.BackendTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules

class Notification2OtherWebTest : BackendTest() {
    /**
     * Adds the service's module to the running Koin before each test, so that
     * web<Notification2OtherWeb>() can resolve it.
     */
    @Before
    fun loadModules() = loadKoinModules(notification2OtherServiceModule)

    /** The app's notification history comes newest first for a signed-in member only. */
    @Test
    fun historyIsTheMembersNewestFirst() = runBlocking {
        val web = web<Notification2OtherWeb>()
        // Before login() the call must return a failure result.
        assertTrue(web.getHistory().isFailure)
        login()
        val history = web.getHistory().getOrThrow()
        // The order 3, 2, 1 is the newest-first rule.
        assertEquals(listOf(3L, 2L, 1L), history.items.map { it.notificationId })
        assertEquals("", history.nextToken.next)
    }
}

/*
 * Checks the user-behavior analytics module under Robolectric, using its Koin module and a real
 * WorkManager. The first test initializes AnalyticsAgent, then polls for the session it creates,
 * the event logged into it and the unique upload work it schedules, idling the main looper between
 * reads. All three polls share one 30-second deadline. The same test checks that
 * CreateEventWithSessionIdUseCase refuses a bad name. The second test calls the use cases
 * directly: an event created between a read and the delete of that session's events must survive
 * the delete.
 */
package com.privovio.application_user_behavior

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.privovio.application_user_behavior.di.analyticsModule
import com.privovio.domain_user_behavior.data.Platform
import com.privovio.domain_user_behavior.usecase.event.CreateEventWithSessionIdUseCase
import com.privovio.domain_user_behavior.usecase.event.DeleteEventsWithSessionIdUseCase
import com.privovio.domain_user_behavior.usecase.event.GetEventsWithSessionIdUseCase
import com.privovio.domain_user_behavior.usecase.session.CreateSessionUseCase
import com.privovio.domain_user_behavior.usecase.session.GetSessionsUseCase
import com.privovio.domain_user_behavior.exception.EventNotValidException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An analytics event is logged into the current session, and the periodic upload is scheduled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsAgentTest {
    /**
     * Robolectric's Application, shared by Koin, WorkManager and the package manager shadow.
     */
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Each test starts a global Koin context, and startKoin fails if one is already running,
        // so it is stopped after every test.
        stopKoin()
    }

    @Test
    fun loggedEventIsStoredInTheSessionAndUploadIsScheduled() = runBlocking {
        // Sets the version that the package manager reports for this package; the session's
        // appVersion assertion below expects this value.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.1.9"
        // WorkManager is initialized explicitly, so the agent's scheduling and the later
        // getInstance call both find an instance.
        WorkManager.initialize(context, Configuration.Builder().build())
        val koin = startKoin { androidContext(context); modules(analyticsModule) }.koin
        // platform and appId match the values the second test passes to CreateSessionUseCase
        // directly.
        AnalyticsAgent.initialization(context) {
            platform = Platform.Android
            appId = 53
        }
        // A single deadline covers all three polls, so session, event and work must all appear
        // within 30 seconds of this point.
        val deadline = System.currentTimeMillis() + 30_000
        var sessions = koin.get<GetSessionsUseCase>()().getOrNull().orEmpty()
        // Each pass idles the main looper so posted work runs, sleeps 50 ms and reads again. The
        // loop stops when a session appears or the deadline passes.
        while (sessions.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            sessions = koin.get<GetSessionsUseCase>()().getOrNull().orEmpty()
        }
        // single fails if no session appeared before the deadline or if initialization made more
        // than one.
        val session = sessions.single()
        assertEquals("1.1.9", session.information.appVersion)

        AnalyticsAgent.getInstance().logEvent("open_index_board", mapOf("tab" to "futures"))
        // getOrNull turns a failed read into an empty list, so a read error keeps the loop polling
        // instead of failing the test.
        var events = koin.get<GetEventsWithSessionIdUseCase>()(session.id).getOrNull()?.events.orEmpty()
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            events = koin.get<GetEventsWithSessionIdUseCase>()(session.id).getOrNull()?.events.orEmpty()
        }
        assertEquals("open_index_board", events.single().name)
        assertEquals(mapOf("tab" to "futures"), events.single().descriptions)

        // the upload is scheduled once the session's client information is stored
        fun work() = WorkManager.getInstance(context).getWorkInfosForUniqueWork("user_behavior_analytics_upload_name").get()
        // work() looks the upload up by its unique work name; get() blocks on the returned future.
        var work = work()
        while (work.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            work = work()
        }
        // ENQUEUED means the work is scheduled and waiting for its run.
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)

        // Event names are 1 to 40 word characters.
        val invalid = koin.get<CreateEventWithSessionIdUseCase>()(session.id, "open board!")
        // The space and the exclamation mark make the name invalid, and the refusal comes back as
        // a failed Result, not a thrown exception.
        assertTrue(invalid.exceptionOrNull() is EventNotValidException)
    }

    @Test
    fun eventLoggedDuringAnUploadOutlivesTheUploadsDelete() = runBlocking {
        // No WorkManager or AnalyticsAgent setup here; the session is created straight through the
        // use case.
        val koin = startKoin { androidContext(context); modules(analyticsModule) }.koin
        val session = koin.get<CreateSessionUseCase>()(Platform.Android, 53, "1.1.9", "33", "robolectric").getOrThrow()
        val createEvent = koin.get<CreateEventWithSessionIdUseCase>()
        val getEvents = koin.get<GetEventsWithSessionIdUseCase>()
        createEvent(session.id, "open_index_board").getOrThrow()
        // The upload reads the stored events, one more is logged, then the upload deletes what it sent.
        assertEquals(listOf("open_index_board"), getEvents(session.id).getOrThrow().events.map { it.name })
        createEvent(session.id, "open_forum").getOrThrow()
        // The first read returned only open_index_board. The delete must remove only what that
        // read returned, so open_forum, created after it, remains.
        koin.get<DeleteEventsWithSessionIdUseCase>()(session.id).getOrThrow()
        assertEquals(listOf("open_forum"), getEvents(session.id).getOrThrow().events.map { it.name })
    }
}

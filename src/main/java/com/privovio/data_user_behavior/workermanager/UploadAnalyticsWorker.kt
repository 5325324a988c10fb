/*
 * Uploads stored analytics events one session at a time and then deletes what was sent. doWork
 * ends with success at once if there is no access token or no client session id. Otherwise it
 * loops: it loads the first stored session and that session's event file, uploads the events once
 * the file has gone unmodified for longer than the upload interval, then deletes them. A session
 * whose events cannot be read is deleted unless it is the client's current session. The loop
 * leaves only by returning, and each pass reloads the first session, so it moves on only because
 * of the deletions.
 */
package com.privovio.data_user_behavior.workermanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.domain_user_behavior.usecase.analytics.UploadAnalyticsUseCase
import com.privovio.domain_user_behavior.usecase.clientinformation.GetClientInformationUseCase
import com.privovio.domain_user_behavior.usecase.event.DeleteEventsWithSessionIdUseCase
import com.privovio.domain_user_behavior.usecase.event.GetEventsWithSessionIdUseCase
import com.privovio.domain_user_behavior.usecase.session.DeleteSessionUseCase
import com.privovio.domain_user_behavior.usecase.session.GetSessionsUseCase
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * [CoroutineWorker] for upload analytics.
 */
internal class UploadAnalyticsWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    private val sessionsUseCase: GetSessionsUseCase by inject()
    private val deleteSessionUseCase: DeleteSessionUseCase by inject()
    private val eventsWithSessionIdUseCase: GetEventsWithSessionIdUseCase by inject()
    private val deleteEventsWithSessionIdUseCase: DeleteEventsWithSessionIdUseCase by inject()
    private val uploadAnalyticsUseCase: UploadAnalyticsUseCase by inject()
    private val clientInformationUseCase: GetClientInformationUseCase by inject()
    private val setting: Setting by inject(qualifier = BACKEND2_SETTING)

    override suspend fun doWork(): Result {
        // Success rather than retry means WorkManager schedules no retry, and all events stay
        // stored.
        if (setting.accessToken.isEmpty()) {
            return Result.success()
        }

        val clientSessionId = clientInformationUseCase()
            .getOrNull()
            ?.sessionId
            ?: return Result.success()

        // Only the head of the session list is handled, so which session comes next depends on the
        // deletions made below.
        var session = sessionsUseCase().getOrNull()?.firstOrNull() ?: return Result.success()
        var eventFileResult = eventsWithSessionIdUseCase(sessionId = session.id)
        while (true) {
            if (eventFileResult.isSuccess) {
                val events = eventFileResult.getOrThrow()
                val lastModified = events.file.lastModified()
                // Age of the file in milliseconds, e.g. a file last written 3 minutes ago gives
                // 180000.
                val lastModifiedFromNow = System.currentTimeMillis() - lastModified
                if (events.events.isEmpty()) {
                    // An empty event file is cleared without an upload.
                    deleteEventsWithSessionIdUseCase(session.id)
                } else {
                    // With the 180000 ms example this holds against 300000, so the whole run ends
                    // here and later sessions wait for the next run.
                    if (lastModifiedFromNow <= uploadIntervalMillis) {
                        return Result.success()
                    }

                    val uploadResult = uploadAnalyticsUseCase(
                        events = events.events,
                        processId = session.id,
                        appId = session.information.appId,
                        platform = session.information.platform,
                        version = session.information.appVersion,
                        os = session.information.osVersion,
                        device = session.information.device
                    )
                    // A failed upload is retried with the configured backoff. The events stay
                    // stored for that run.
                    if (uploadResult.isFailure) {
                        return Result.retry()
                    }
                    // Events are deleted only after a successful upload, so a failure keeps them
                    // for the retry.
                    deleteEventsWithSessionIdUseCase(session.id)
                }
            } else {
                if (eventFileResult.exceptionOrNull() == null) {
                    return Result.success()
                }

                // The current session is kept even without readable events, and returning here
                // also leaves any later sessions untouched.
                if (session.id == clientSessionId) {
                    return Result.success()
                } else {
                    // Removing the session lets the reload below reach another session.
                    deleteSessionUseCase(session.id)
                }
            }
            session = sessionsUseCase().getOrNull()?.firstOrNull() ?: return Result.success()
            eventFileResult = eventsWithSessionIdUseCase(sessionId = session.id)
        }
    }

    /**
     * TimeUnit turns 5 minutes into 300000 ms.
     */
    companion object {
        /**
         * Upload interval in milliseconds. Default is 5 minutes.
         */
        val uploadIntervalMillis: Long = TimeUnit.MINUTES.toMillis(5)
    }
}

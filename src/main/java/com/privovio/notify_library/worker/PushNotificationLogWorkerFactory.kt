/*
 * Packs a push event name and its optional serial, analytics id, title and text into WorkManager
 * input data, and queues a one-time worker that needs a connected network. When the worker runs,
 * it reads the event back and picks the endpoint. A member token goes through NotificationWeb. A
 * guest token and the arrive and click counts go to PushNotificationLogService, with the event as
 * the path segment. Dependencies come from Koin, and the Firebase token is fetched only when the
 * work runs.
 */
package com.privovio.notify_library.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.notification.service.NotificationWeb
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Retrofit

/**
 * Queues the push log work: arrival and open counts, and the device token of a member or a guest.
 * Each runs once the network is up and is retried when the server does not take it.
 */
object PushNotificationLogWorkerFactory {
    /**
     * Input data keys: enqueue writes these names and doWork and log read them, so a change
     * applies to both sides.
     */
    private const val KEY_EVENT = "event"
    private const val KEY_SN = "sn"
    private const val KEY_ANALYTICS_ID = "analyticsId"
    private const val KEY_TITLE = "title"
    private const val KEY_MESSAGE = "message"

    /**
     * Event values; the guest, arrive and click ones also go out as the {event} path segment.
     */
    private const val EVENT_ARRIVE = "arrive"
    private const val EVENT_CLICK = "click"
    private const val EVENT_MEMBER_TOKEN = "membertoken"
    private const val EVENT_GUEST_TOKEN = "guesttoken"

    fun enqueueArriveCount(context: Context, pushNotifySn: Long?, analyticsId: Long?, title: String, message: String) =
        enqueue(context, EVENT_ARRIVE, pushNotifySn, analyticsId, title, message)

    /**
     * The click log reuses the arrival slots: notificationId travels as analyticsId and
     * description as message.
     */
    fun enqueueClickedCount(context: Context, sn: Long?, notificationId: Long?, title: String, description: String) =
        enqueue(context, EVENT_CLICK, sn, notificationId, title, description)

    fun enqueueMemberToken(context: Context) = enqueue(context, EVENT_MEMBER_TOKEN)

    fun enqueueGuestToken(context: Context) = enqueue(context, EVENT_GUEST_TOKEN)

    private fun enqueue(
        context: Context,
        event: String,
        sn: Long? = null,
        analyticsId: Long? = null,
        title: String? = null,
        message: String? = null
    ) {
        val data = workDataOf(
            KEY_EVENT to event, KEY_SN to sn, KEY_ANALYTICS_ID to analyticsId,
            KEY_TITLE to title, KEY_MESSAGE to message
        )
        // Each call queues its own request; nothing merges repeated calls for the same event.
        val request = OneTimeWorkRequestBuilder<PushNotificationLogWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(data)
            .build()
        WorkManager.getInstance(context.applicationContext).enqueue(request)
    }

    class PushNotificationLogWorker(context: Context, params: WorkerParameters) :
        CoroutineWorker(context, params), KoinComponent {

        override suspend fun doWork(): Result {
            // Without an event the work fails for good rather than retrying.
            val event = inputData.getString(KEY_EVENT) ?: return Result.failure()
            // Anything thrown inside becomes a retry, whether it comes from the token fetch, a
            // failed Result or the HTTP call.
            return runCatching {
                when (event) {
                    EVENT_MEMBER_TOKEN -> get<NotificationWeb>().updateMemberPushToken(token()).getOrThrow()
                    EVENT_GUEST_TOKEN -> log(event, inputData, token())
                    else -> log(event, inputData, null)
                }
            }.fold(onSuccess = { Result.success() }, onFailure = { Result.retry() })
        }

        /**
         * Tasks.await blocks the worker's thread until Firebase answers; a failed task throws,
         * which doWork turns into a retry.
         */
        private fun token(): String = Tasks.await(FirebaseMessaging.getInstance().token)

        /**
         * Settings are read when the work runs, so the access token and app id are the current
         * ones, not those at queue time.
         */
        private suspend fun log(event: String, data: Data, token: String?) {
            val setting = get<Setting>(BACKEND2_SETTING)
            val service = get<Retrofit>(BACKEND2_RETROFIT).create(PushNotificationLogService::class.java)
            // A null put by enqueue fails the Long type check, so sn and analyticsId go as null
            // rather than the -1 default: sn = null sends null, sn = 42 sends 42. Anything
            // handleNoContent throws makes doWork retry.
            service.log(
                authorization = setting.accessToken.createAuthorizationBearer(),
                event = event,
                body = PushNotificationLogRequestBody(
                    appId = setting.appId,
                    sn = data.getLong(KEY_SN, -1).takeIf { data.hasKeyWithValueOfType(KEY_SN, Long::class.javaObjectType) },
                    analyticsId = data.getLong(KEY_ANALYTICS_ID, -1)
                        .takeIf { data.hasKeyWithValueOfType(KEY_ANALYTICS_ID, Long::class.javaObjectType) },
                    title = data.getString(KEY_TITLE),
                    message = data.getString(KEY_MESSAGE),
                    token = token
                )
            ).handleNoContent(get<Gson>(BACKEND2_GSON))
        }
    }
}

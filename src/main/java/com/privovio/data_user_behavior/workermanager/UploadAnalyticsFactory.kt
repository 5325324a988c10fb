/*
 * Schedules recurring analytics uploads through WorkManager. A caller invokes enqueueInterval,
 * which builds a network-constrained periodic request for UploadAnalyticsWorker and registers it
 * under a fixed unique name.
 */
package com.privovio.data_user_behavior.workermanager

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class UploadAnalyticsFactory {
    companion object {
        fun enqueueInterval(context: Context) {
            // Uploads run only while a network is connected. A retry after a failed run waits
            // linearly longer, 5, then 10, then 15 minutes.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // Runs every 30 minutes with a 15 minute flex window
            val workRequest = PeriodicWorkRequestBuilder<UploadAnalyticsWorker>(
                30L,
                TimeUnit.MINUTES,
                15L,
                TimeUnit.MINUTES
            )
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    5L,
                    TimeUnit.MINUTES
                )
                .setConstraints(constraints)
                .build()
            // KEEP leaves an already enqueued request with this name in place, so repeated calls
            // neither duplicate the work nor restart its interval.
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniquePeriodicWork(
                    "user_behavior_analytics_upload_name",
                    ExistingPeriodicWorkPolicy.KEEP,
                    workRequest
                )
        }
    }
}

/*
 * Schedules and cancels one uniquely named periodic job that runs UploadReportWorker only while
 * the device has a network connection. Because the policy is KEEP, calling enqueueInterval again
 * while the job exists leaves the current schedule unchanged.
 */
package com.privovio.data_logdatarecorder.workermanager

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class UploadReportFactory {
    companion object {
        private const val UNIQUE_NAME_UPLOAD_REPORT = "log_data_recorder_upload_task"

        /**
         * 啟動API Log回報
         */
        fun enqueueInterval(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED) // 有網路才執行
                .build()

            // Repeats every 30 minutes with a 15-minute flex, so each run falls in the last 15
            // minutes of its period. A retried run waits 5 minutes, and the wait grows linearly
            // with each further retry.
            val upload = PeriodicWorkRequestBuilder<UploadReportWorker>(
                30,
                TimeUnit.MINUTES,
                15,
                TimeUnit.MINUTES
            ).setBackoffCriteria(
                BackoffPolicy.LINEAR, // 失敗抓取退後策略
                5, // 最少要多久後執行
                TimeUnit.MINUTES
            ).setConstraints(constraints)
                .build()

            WorkManager.getInstance(context.applicationContext)
                .enqueueUniquePeriodicWork(UNIQUE_NAME_UPLOAD_REPORT, ExistingPeriodicWorkPolicy.KEEP, upload)
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(UNIQUE_NAME_UPLOAD_REPORT)
        }
    }
}

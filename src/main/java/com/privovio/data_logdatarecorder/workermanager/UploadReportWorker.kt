package com.privovio.data_logdatarecorder.workermanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.privovio.data_logdatarecorder.servicelocator.ServiceLocator

/**
 * For upload report.
 */
class UploadReportWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    /**
     * Resolved when the worker is constructed, so this throws InstallException if ServiceLocator
     * has not been given its context and query param.
     */
    private val uploadApiReportUseCase = ServiceLocator.uploadApiReportUseCase

    override suspend fun doWork(): Result {
        return try {
            uploadApiReportUseCase().getOrThrow()
            Result.success()
        } catch (e: Throwable) {
            // Any error ends this run as retry, using the configured backoff. Periodic work is
            // still scheduled again for its next period.
            Result.retry()
        }
    }
}

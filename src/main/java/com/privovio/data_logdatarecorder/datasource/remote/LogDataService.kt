/*
 * Declares the Retrofit endpoint that posts an UploadApiReportRequestBody to logDataRecords. It
 * keeps one process-wide proxy created from the first Retrofit passed in.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import com.privovio.data_logdatarecorder.datasource.remote.api.uploadapireport.UploadApiReportRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

interface LogDataService {

    @POST("logDataRecords")
    suspend fun uploadReport(@Body requestBody: UploadApiReportRequestBody): Response<ResponseBody>

    companion object {

        // The unlocked read returns an existing instance without taking the lock, and the re-check
        // inside the lock stops two threads from both creating one. Once the proxy exists, the
        // retrofit argument of later calls is ignored.
        fun getInstance(retrofit: Retrofit): LogDataService {
            return instance ?: synchronized(this) {
                instance ?: retrofit.create(LogDataService::class.java).also {
                    instance = it
                }
            }
        }

        // Volatile makes the write inside the lock visible to other threads' unlocked first read.
        @Volatile
        private var instance: LogDataService? = null
    }
}

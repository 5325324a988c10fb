/*
 * Holds one shared OkHttpClient, built when the companion is initialized, that allows both TLS and
 * plain-text connections.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal class OkHttpSingleton {

    companion object {

        /**
         * callTimeout bounds the whole call, so connect, write and read together can't exceed 30
         * seconds even though each also has its own 30-second limit.
         */
        val INSTANCE: OkHttpClient = OkHttpClient.Builder()
            .connectionSpecs(
                listOf(
                    ConnectionSpec.COMPATIBLE_TLS,
                    ConnectionSpec.CLEARTEXT,
                )
            )
            .addLogInterceptor()
            .connectTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        // No logging interceptor is attached; the builder is returned unchanged.
        private fun OkHttpClient.Builder.addLogInterceptor(): OkHttpClient.Builder {
            return this
        }
    }
}

package com.privovio.community.di

import com.privovio.community.source.remote.service.talk.TalkService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.dsl.module

/**
 * Community remote service module
 * Data layer call server network.
 */
val communityRemoteServiceModule = module {

    /**
     * register [OkHttpClient]
     */
    single {
        createOkHttpClient()
    }

    /**
     * [TalkService]
     */
    single<TalkService> {
        // Base URL is read on first resolution; later configuration changes don't reach this
        // instance.
        TalkServiceProvider(this, it)
    }
}

/**
 * Creates an [OkHttpClient] with 30 second connect, call, read and write timeouts.
 */
internal fun createOkHttpClient(): OkHttpClient {
    // callTimeout caps the whole call at 30 seconds, regardless of phase timeouts.
    return OkHttpClient.Builder()
        .connectTimeout(30L, TimeUnit.SECONDS)
        .callTimeout(30L, TimeUnit.SECONDS)
        .readTimeout(30L, TimeUnit.SECONDS)
        .writeTimeout(30L, TimeUnit.SECONDS)
        .build()
}

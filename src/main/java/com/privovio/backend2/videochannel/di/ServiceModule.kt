package com.privovio.backend2.videochannel.di

import com.privovio.backend2.videochannel.service.VideoChannelService
import com.privovio.backend2.videochannel.service.VideoChannelWeb
import okhttp3.Call
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The Retrofit of the podcast (video channel) service.
 */
internal val BACKEND2_ICHECKAPP_RETROFIT = named("BACKEND2_ICHECKAPP_RETROFIT")

/**
 * A client of its own for the podcast service, sharing the backend client's pools and interceptors.
 */
internal fun createOkHttpClient(callFactory: Call.Factory): OkHttpClient =
    (callFactory as OkHttpClient).newBuilder().build()

val videoChannelServiceModule = module {
    single<Retrofit>(BACKEND2_ICHECKAPP_RETROFIT, definition = VideoChannelRetrofitFactory)
    single<VideoChannelService>(definition = VideoChannelServiceFactory)
    single<VideoChannelWeb>(definition = VideoChannelWebFactory)
}

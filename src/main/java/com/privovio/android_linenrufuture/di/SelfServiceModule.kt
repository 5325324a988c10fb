/*
 * Builds a Retrofit client for the YouTube Google API and stores it under a named qualifier. It
 * then creates `YoutubeService` from that client and registers `YoutubeWeb` alongside it.
 * `YoutubeRepository` is a factory, so each request for it builds a new one.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.api.youtube.YoutubeService
import com.privovio.android_linenrufuture.api.youtube.YoutubeWeb
import com.privovio.android_linenrufuture.repositories.media.YoutubeRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

val GOOGLE_API_V3_RETROFIT: StringQualifier = named("google_api_v3_retrofit")

val selfServiceModule = module {
    single(GOOGLE_API_V3_RETROFIT) {
        // The reflection-based adapter factory lets Moshi map plain Kotlin classes, honouring
        // constructor defaults and nullability.
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        // Retrofit rejects a base URL without a trailing slash, and relative service paths resolve
        // against it.
        Retrofit.Builder()
            .baseUrl("https://youtube.googleapis.com/")
            .client(createOkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    single {
        get<Retrofit>(GOOGLE_API_V3_RETROFIT).create(YoutubeService::class.java)
    }

    single<YoutubeWeb>(definition = YoutubeWebDefinition)

    factory<YoutubeRepository>(definition = YoutubeRepositoryDefinition)
}

// Client allowing both TLS and cleartext connections, with 30 second timeouts
private fun createOkHttpClient(): OkHttpClient {
    // `callTimeout` caps the whole call, while the other three cap the connect, read and write
    // phases separately.
    return OkHttpClient.Builder()
        .connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
        .connectTimeout(30L, TimeUnit.SECONDS)
        .callTimeout(30L, TimeUnit.SECONDS)
        .readTimeout(30L, TimeUnit.SECONDS)
        .writeTimeout(30L, TimeUnit.SECONDS)
        .build()
}

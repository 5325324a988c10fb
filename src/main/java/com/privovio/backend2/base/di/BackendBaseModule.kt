/*
 * Registers three singletons under string qualifiers. The Retrofit singleton resolves the Setting
 * and Gson singletons through those same qualifiers, so all three must be loaded into the same
 * Koin container.
 */
package com.privovio.backend2.base.di

import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Definitions made under a qualifier resolve only when that qualifier is given, so an unqualified
 * get<Setting>() does not reach them.
 */
val BACKEND2_SETTING: StringQualifier = named("BACKEND2_SETTING")
val BACKEND2_GSON: StringQualifier = named("BACKEND2_GSON")
val BACKEND2_RETROFIT: StringQualifier = named("BACKEND2_RETROFIT")

/**
 * Setting, Gson and the Retrofit at Setting.domainUrl that every backend service is made from.
 * The Retrofit is made on first use, so Setting.domainUrl must be set before then.
 */
val backendBaseModule = module {
    single(BACKEND2_SETTING) { Setting() }
    single(BACKEND2_GSON) { Gson() }
    single(BACKEND2_RETROFIT) {
        // Connect, read and write each time out after 30 seconds.
        val client = addLogInterceptor(
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
        ).build()
        // The base url is read once, when this singleton is first built; later changes to
        // Setting.domainUrl do not reach it. Retrofit rejects an empty or unparsable base url and
        // one whose path does not end in "/", so the default empty domainUrl fails here.
        Retrofit.Builder()
            .baseUrl(get<Setting>(BACKEND2_SETTING).domainUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(get<Gson>(BACKEND2_GSON)))
            .build()
    }
}

/**
 * BASIC logs the request and response lines (method, url, status, duration and size), not headers
 * or bodies.
 */
fun addLogInterceptor(builder: OkHttpClient.Builder): OkHttpClient.Builder =
    builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))

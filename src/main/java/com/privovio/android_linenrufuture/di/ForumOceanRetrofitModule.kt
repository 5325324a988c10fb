package com.privovio.android_linenrufuture.di

import com.privovio.backend2.base.di.addLogInterceptor
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The client and Retrofit of the forum service, kept apart from the backend's by their qualifiers.
 */
val forumOceanOkHttp: StringQualifier = named("forum_ocean_okhttp")
val forumOceanRetrofit: StringQualifier = named("forum_ocean_retrofit")

fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson, baseUrl: String): Retrofit =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

val customizeForumOceanRetrofitModule = module {
    single(forumOceanOkHttp) {
        addLogInterceptor(OkHttpClient.Builder()).build()
    }
    single(forumOceanRetrofit, definition = ForumOceanRetrofitDefinition.instance)
}

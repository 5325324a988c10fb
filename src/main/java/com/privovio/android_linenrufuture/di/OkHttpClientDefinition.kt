/*
 * Builds an OkHttpClient with no response cache, 30-second connect, read, write and whole-call
 * timeouts, and a UrlInterceptor built from qualified backend settings and Gson.
 */
package com.privovio.android_linenrufuture.di

import android.app.Application
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_SETTING
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent

class OkHttpClientDefinition : Function2<Scope, DefinitionParameters, OkHttpClient> {

    override fun invoke(p1: Scope, p2: DefinitionParameters): OkHttpClient {
        val application: Application = p1.get()
        return OkHttpClient.Builder().apply {
            cache(
                null
            )
            connectTimeout(30, TimeUnit.SECONDS)
            // callTimeout bounds the entire call, so a slow connect followed by a slow read still
            // fails once 30 seconds pass in total.
            callTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            // The interceptor's settings and Gson come from the global Koin instance under their
            // qualifiers, not from p1, so Koin must already be started.
            addInterceptor(
                UrlInterceptor(
                    setting = KoinJavaComponent.getKoin().get(
                        qualifier = BACKEND2_SETTING
                    ),
                    gson = KoinJavaComponent.getKoin().get(
                        qualifier = BACKEND2_GSON
                    )
                )
            )
        }.build()
    }


    companion object {
        val instance = OkHttpClientDefinition()
    }
}

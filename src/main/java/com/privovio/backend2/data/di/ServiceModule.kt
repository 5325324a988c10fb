/*
 * Koin wiring that provides DataService and DataWeb as singletons, each created on first use. The
 * module value derives its own Retrofit from the shared BACKEND2_RETROFIT instance with a separate
 * HTTP client, then builds DataService from it. The function variant takes its Retrofit from a
 * caller-supplied provider instead. In both, DataWeb combines the service with the
 * BACKEND2_SETTING binding, which must be registered elsewhere.
 */
package com.privovio.backend2.data.di

import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.addLogInterceptor
import com.privovio.backend2.data.service.DataService
import com.privovio.backend2.data.service.DataWeb
import com.privovio.backend2.data.service.DataWebImpl
import okhttp3.Call
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * The qualifier keeps this derived Retrofit apart from the shared one it is built from.
 */
private val dataRetrofitQualifier = named("cmoney_backend_data_retrofit")

val dataServiceModule = module {
    single<Retrofit>(
        qualifier = dataRetrofitQualifier,
        createdAtStart = false
    ) {
        get<Retrofit>(
            qualifier = BACKEND2_RETROFIT,
            parameters = null
        ).run {
            val builder = newBuilder()
            // callFactory() returns the shared Retrofit's client. newBuilder keeps the base URL
            // and converters while the client is replaced.
            val chatOkHttpClient = createChatOkHttpClient(callFactory())
            builder.callFactory(chatOkHttpClient)
                .build()
        }
    }
    single<DataService>(
        createdAtStart = false
    ) {
        get<Retrofit>(
            qualifier = dataRetrofitQualifier
        ).create(DataService::class.java)
    }
    single<DataWeb>(
        createdAtStart = false
    ) {
        DataWebImpl(
            service = get(),
            setting = get(BACKEND2_SETTING)
        )
    }

}


fun dataServiceModule(
    retrofitProvider: () -> Retrofit
): Module {
    return module {
        single<DataService>(
            createdAtStart = false
        ) {
            // The provider is called once, when DataService is first resolved.
            retrofitProvider().create(DataService::class.java)
        }
        single<DataWeb>(
            createdAtStart = false
        ) {
            DataWebImpl(
                service = get(),
                setting = get(BACKEND2_SETTING)
            )
        }
    }
}

/**
 * 每一個模組 clone 出一份
 */
private fun createChatOkHttpClient(factory: Call.Factory): OkHttpClient {
    // An OkHttpClient is cloned with its interceptors cleared, so the log interceptor added here
    // is its only interceptor. Any other factory yields a fresh client with 30-second timeouts.
    return if (factory is OkHttpClient) {
        addLogInterceptor(
            factory.newBuilder().apply {
                interceptors().clear()
            }
        )
    } else {
        OkHttpClient.Builder().apply {
            connectionSpecs(
                listOf(
                    ConnectionSpec.COMPATIBLE_TLS,
                    ConnectionSpec.CLEARTEXT
                )
            )
            connectTimeout(30, TimeUnit.SECONDS)
            callTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }
    }.build()
}

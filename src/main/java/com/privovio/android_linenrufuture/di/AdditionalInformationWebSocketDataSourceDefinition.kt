/*
 * Builds the realtime WebSocket data source for additional information. It first resolves the
 * config helper, then builds a new OkHttpClient that accepts TLS or cleartext connections, with a
 * 30-second connect timeout and a logging interceptor. It then reads the WebSocket URL from
 * DomainSharedPreferencesManager into a single Request and resolves the BACKEND2_SETTING Setting.
 * The client is passed as the webSocketFactory, together with
 * WebSocketDataSourceImpl.DEFAULT_FACTORY. The URL is read once, when this definition runs, so an
 * instance keeps the URL that was stored at that moment.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.BuildConfig
import com.privovio.android_linenrufuture.module.sharedpreference.DomainSharedPreferencesManager
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSourceImpl
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketDataSourceImpl
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * resolve [AdditionalInformationWebSocketDataSourceImpl]
 */
internal val AdditionalInformationWebSocketDataSourceDefinition: Scope.(parameters: DefinitionParameters) -> AdditionalInformationWebSocketDataSourceImpl =
    {
        val config = get<AdditionalInformationConfigHelper>()
        val client = OkHttpClient.Builder()
            .connectionSpecs(
                listOf(
                    ConnectionSpec.COMPATIBLE_TLS,
                    ConnectionSpec.CLEARTEXT
                )
            )
            .connectTimeout(30, TimeUnit.SECONDS)
            .also { clientBuilder ->
                val interceptor = HttpLoggingInterceptor().apply {
                    // In debug builds, BODY level logs the headers and full bodies of every request
                    // and response sent through this client; release builds log nothing.
                    level = if (BuildConfig.DEBUG) {
                        HttpLoggingInterceptor.Level.BODY
                    } else {
                        HttpLoggingInterceptor.Level.NONE
                    }
                }
                // addInterceptor makes this an application interceptor; with Level.NONE it stays
                // in the chain but logs nothing. also returns the same builder, so build()
                // includes it.
                clientBuilder.addInterceptor(interceptor)
            }.build()

        val factory = WebSocketDataSourceImpl.DEFAULT_FACTORY
        val request = Request.Builder()
            .url(get<DomainSharedPreferencesManager>().realtimeWebSocketUrl)
            .build()
        val setting = get<Setting>(qualifier = BACKEND2_SETTING)
        AdditionalInformationWebSocketDataSourceImpl(
            setting = setting,
            additionalInformationConfigHelper = config,
            webSocketFactory = client,
            webSocketDataSourceFactory = factory,
            request = request
        )
    }

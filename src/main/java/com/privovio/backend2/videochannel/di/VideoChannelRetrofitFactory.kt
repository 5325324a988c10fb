/*
 * Builds the video channel Retrofit by copying the backend Retrofit from the Koin scope, giving it
 * a fixed base URL and replacing its call factory with one made by createOkHttpClient from the
 * original.
 */
package com.privovio.backend2.videochannel.di

import app.di.BackendQualifierProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal val VideoChannelRetrofitFactory =
    { scope: Scope, parameters: DefinitionParameters ->
        val defaultRetrofit = scope.get<Retrofit>(
            qualifier = BackendQualifierProvider.backendRetrofitQualifier(scope, "\$this\$factory", parameters, "it"),
        )
        defaultRetrofit.newBuilder().apply {
            // Retrofit requires the base URL to end in a slash, and relative endpoint paths such
            // as api/v1/... are resolved under /podcast/.
            baseUrl("https://api.backend.example/podcast/")
            val okHttpClient = defaultRetrofit.callFactory()
            // The original call factory is read before the replacement is set and passed into
            // createOkHttpClient.
            callFactory(createOkHttpClient(okHttpClient))
        }.build()
    }

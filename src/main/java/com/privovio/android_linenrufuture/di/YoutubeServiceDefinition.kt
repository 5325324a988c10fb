/*
 * Koin factory that creates the YoutubeService Retrofit interface from the Retrofit instance
 * qualified as GOOGLE_API_V3_RETROFIT, so the service uses that instance's base URL and
 * converters.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.api.youtube.YoutubeService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object YoutubeServiceDefinition: (Scope, DefinitionParameters) -> YoutubeService {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): YoutubeService {
        return scope
            .get<Retrofit>(qualifier = GOOGLE_API_V3_RETROFIT)
            .create(YoutubeService::class.java)
    }
}

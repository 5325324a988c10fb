/*
 * Koin factory that creates the VideoChannelService proxy from the Retrofit registered under
 * BACKEND2_ICHECKAPP_RETROFIT, ignoring any definition parameters.
 */
package com.privovio.backend2.videochannel.di

import com.privovio.backend2.videochannel.service.VideoChannelService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal val VideoChannelServiceFactory = { scope: Scope, _: DefinitionParameters ->
    scope.get<Retrofit>(
        qualifier = BACKEND2_ICHECKAPP_RETROFIT
    ).create(VideoChannelService::class.java)
}

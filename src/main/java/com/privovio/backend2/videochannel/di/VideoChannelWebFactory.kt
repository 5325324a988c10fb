/*
 * Koin factory that builds VideoChannelWebImpl from the scope's unqualified VideoChannelService
 * and the Gson bound to BACKEND2_GSON, leaving the dispatcher at its default.
 */
package com.privovio.backend2.videochannel.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.videochannel.service.VideoChannelWebImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val VideoChannelWebFactory = { scope: Scope, _: DefinitionParameters ->
    VideoChannelWebImpl(
        service = scope.get(),
        gson = scope.get(qualifier = BACKEND2_GSON)
    )
}

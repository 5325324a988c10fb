/*
 * Builds MarqueeDataUseCaseImpl from remote config, the login user-auth use case and the
 * BACKEND2_GSON Gson.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.remoteconfig.CustomRemoteConfig
import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.android_linenrufuture.module.usecase.MarqueeDataUseCaseImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * CustomRemoteConfig is passed as an object reference, not resolved through Koin, so a module
 * override cannot replace it.
 */
val MarqueeDataUseCaseDefinition: Scope.(parameters: DefinitionParameters) -> MarqueeDataUseCaseImpl = {
    MarqueeDataUseCaseImpl(
        config = CustomRemoteConfig,
        userAuthUseCase = get<LoginUserAuthUseCase>(),
        gson = get<Gson>(qualifier = BACKEND2_GSON)
    )
}

/*
 * Assembles ForumViewModel for Koin from four use cases, covering forum follow state, following,
 * push settings and login auth, each taken from the scope by type. It also passes the
 * CustomRemoteConfig object directly.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.remoteconfig.CustomRemoteConfig
import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.android_linenrufuture.module.usecase.forum.FollowAuthorUseCase
import com.privovio.android_linenrufuture.module.usecase.forum.GetHasFollowEnRuUseCase
import com.privovio.android_linenrufuture.module.usecase.forum.GetPushSettingAndSetAllEnableUseCase
import com.privovio.android_linenrufuture.viewmodels.ForumViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ForumViewModelDefinition : Function2<Scope, DefinitionParameters, ForumViewModel>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForumViewModel {
        // Arguments are passed by position, so they must keep the order of ForumViewModel's
        // constructor. CustomRemoteConfig is the object itself, not a scope lookup, so every view
        // model built here shares it.
        return ForumViewModel(
            scope.get<GetHasFollowEnRuUseCase>(),
            scope.get<FollowAuthorUseCase>(),
            scope.get<GetPushSettingAndSetAllEnableUseCase>(),
            scope.get<LoginUserAuthUseCase>(),
            CustomRemoteConfig
        )
    }

    companion object {
        val instance = ForumViewModelDefinition()
    }
}

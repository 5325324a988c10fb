/*
 * Constructs GetHasFollowEnRuUseCaseImpl with its single dependency, resolved by type from the
 * Koin scope. The DefinitionParameters are unused.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.forum.GetHasFollowEnRuUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class GetHasFollowEnRuUseCaseFactory: Function2<Scope, DefinitionParameters, GetHasFollowEnRuUseCaseImpl>{
    companion object {
        val instance = GetHasFollowEnRuUseCaseFactory()
    }
    /**
     * The return type is the concrete class rather than an interface, so this factory exposes the
     * implementation type directly.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetHasFollowEnRuUseCaseImpl {
        return GetHasFollowEnRuUseCaseImpl(scope.get())
    }
}

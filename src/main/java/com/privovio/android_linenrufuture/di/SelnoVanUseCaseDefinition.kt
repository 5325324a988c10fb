/*
 * Koin definition lambda that provides SelnoVanUseCase, backed by SelnoVanUseCaseImpl.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.SelnoVanUseCase
import com.privovio.android_linenrufuture.module.usecase.SelnoVanUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Typed as the interface, so lookups by SelnoVanUseCase resolve here. The monitor repository comes
 * from the scope by type.
 */
val SelnoVanUseCaseDefinition: Function2<Scope, DefinitionParameters, SelnoVanUseCase> = { scope, _ ->
    SelnoVanUseCaseImpl(
        monitorRepository = scope.get()
    )
}

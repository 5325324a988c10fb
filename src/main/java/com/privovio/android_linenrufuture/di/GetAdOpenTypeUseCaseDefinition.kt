/*
 * Koin definition lambda producing a GetAdOpenTypeUseCaseImpl.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.purchase.GetAdOpenTypeUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Internal to the module; the repository is resolved by its declared parameter type, with no
 * qualifier.
 */
internal val GetAdOpenTypeUseCaseDefinition: Function2<Scope, DefinitionParameters, GetAdOpenTypeUseCaseImpl> = { scope, _ ->
    GetAdOpenTypeUseCaseImpl(
        repository = scope.get()
    )
}

/*
 * Koin definition lambda producing a GetIapConfigUseCaseImpl.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.purchase.iap.GetIapConfigUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The repository is resolved by type without a qualifier; the parameters are ignored.
 */
val GetIapConfigUseCaseDefinition: Function2<Scope, DefinitionParameters, GetIapConfigUseCaseImpl> =
    { scope, _ ->
        GetIapConfigUseCaseImpl(
            repository = scope.get()
        )
    }

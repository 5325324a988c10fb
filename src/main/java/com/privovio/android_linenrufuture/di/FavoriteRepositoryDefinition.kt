/*
 * Koin definition lambda that builds a FavoriteRepositoryImpl from the scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.media.FavoriteRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The shared preference is resolved by type; the definition parameters are ignored.
 */
val FavoriteRepositoryDefinition: Function2<Scope, DefinitionParameters, FavoriteRepositoryImpl> =
    { scope, _ ->
        FavoriteRepositoryImpl(
            sharedPreference = scope.get()
        )
    }

/*
 * Builds MediaMobileServiceImpl for Koin, resolving its mediaWeb dependency by type alone from the
 * calling scope, with no qualifier and no injection parameters.
 */
package com.privovio.community.di

import com.privovio.community.source.remote.MediaMobileServiceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class MediaMobileServiceDefinition : Function2<Scope, DefinitionParameters, MediaMobileServiceImpl> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): MediaMobileServiceImpl {
        // The type asked of scope.get is inferred from the mediaWeb constructor parameter.
        return MediaMobileServiceImpl(
            mediaWeb = scope.get()
        )
    }

    companion object {
        val instance = MediaMobileServiceDefinition()
    }
}

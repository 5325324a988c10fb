/*
 * Builds an AuthDataProvider for Koin, taking its authorizationWeb from the scope by type and
 * ignoring the definition parameters.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.provider.data.AuthDataProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class AuthDataProviderFactory : Function2<Scope, DefinitionParameters, AuthDataProvider> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AuthDataProvider {
        // Koin throws if no definition of the requested type can be resolved.
        return AuthDataProvider(
            authorizationWeb = scope.get()
        )
    }
}

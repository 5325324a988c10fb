/*
 * Builds RemoteMediaPlaySource for Koin, resolving its mediaWeb dependency by type from the
 * calling scope without any qualifier or injection parameters.
 */
package com.privovio.community.di

import com.privovio.community.source.remote.RemoteMediaPlaySource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RemoteMediaPlaySourceDefinition : Function2<Scope, DefinitionParameters, RemoteMediaPlaySource> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): RemoteMediaPlaySource {
        // The requested type is inferred from the mediaWeb constructor parameter.
        return RemoteMediaPlaySource(
            mediaWeb = scope.get()
        )
    }

    companion object {
        val instance = RemoteMediaPlaySourceDefinition()
    }
}

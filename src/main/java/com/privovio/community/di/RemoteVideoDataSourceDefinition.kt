/*
 * Builds RemoteVideoDataSource for Koin, resolving its mediaWeb dependency by type from the
 * calling scope without any qualifier or injection parameters.
 */
package com.privovio.community.di

import com.privovio.community.source.remote.RemoteVideoDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RemoteVideoDataSourceDefinition : Function2<Scope, DefinitionParameters, RemoteVideoDataSource> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): RemoteVideoDataSource {
        // The requested type is inferred from the mediaWeb constructor parameter.
        return RemoteVideoDataSource(
            mediaWeb = scope.get()
        )
    }

    companion object {
        val instance = RemoteVideoDataSourceDefinition()
    }
}

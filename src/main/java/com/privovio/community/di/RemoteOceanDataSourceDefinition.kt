/*
 * Builds RemoteOceanDataSource for Koin, resolving its oceanWeb dependency by type from the
 * calling scope without any qualifier or injection parameters.
 */
package com.privovio.community.di

import com.privovio.community.source.remote.service.ocean.RemoteOceanDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RemoteOceanDataSourceDefinition : Function2<Scope, DefinitionParameters, RemoteOceanDataSource> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): RemoteOceanDataSource {
        // The requested type is inferred from the oceanWeb constructor parameter.
        return RemoteOceanDataSource(
            oceanWeb = scope.get()
        )
    }

    companion object {
        val instance = RemoteOceanDataSourceDefinition()
    }
}

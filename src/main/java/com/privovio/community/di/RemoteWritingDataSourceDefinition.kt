/*
 * Builds RemoteWritingDataSource for Koin, resolving its notesWeb dependency by type from the
 * calling scope, with no qualifier and no injection parameters used.
 */
package com.privovio.community.di

import com.privovio.community.source.remote.service.notes.RemoteWritingDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RemoteWritingDataSourceDefinition : Function2<Scope, DefinitionParameters, RemoteWritingDataSource> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): RemoteWritingDataSource {
        // The type requested by get is inferred from the notesWeb parameter.
        return RemoteWritingDataSource(notesWeb = scope.get())
    }

    companion object {
        val instance = RemoteWritingDataSourceDefinition()
    }
}

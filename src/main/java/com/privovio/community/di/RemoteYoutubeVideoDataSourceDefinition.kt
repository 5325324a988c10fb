/*
 * Builds RemoteYoutubeVideoDataSource for Koin, resolving its videoChannelWeb dependency by type
 * from the calling scope without any qualifier or injection parameters.
 */
package com.privovio.community.di

import com.privovio.community.source.remote.RemoteYoutubeVideoDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RemoteYoutubeVideoDataSourceDefinition : Function2<Scope, DefinitionParameters, RemoteYoutubeVideoDataSource> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): RemoteYoutubeVideoDataSource {
        // The requested type is inferred from the videoChannelWeb constructor parameter.
        return RemoteYoutubeVideoDataSource(
            videoChannelWeb = scope.get()
        )
    }

    companion object {
        val instance = RemoteYoutubeVideoDataSourceDefinition()
    }
}

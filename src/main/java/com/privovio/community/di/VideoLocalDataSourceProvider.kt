/*
 * Koin factory function that wraps CommunityDatabase's video DAO in a new VideoLocalDataSource.
 */
package com.privovio.community.di

import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.local.video.VideoLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VideoLocalDataSourceProvider: (Scope, DefinitionParameters) -> VideoLocalDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VideoLocalDataSource {
        // The database is resolved from the scope on each call, and only its video DAO is passed
        // on.
        return VideoLocalDataSource(
            scope.get<CommunityDatabase>().videoDao()
        )
    }
}

/*
 * Koin factory function that builds a YoutubeVideoLocalDataSource over the YouTube video DAO of
 * CommunityDatabase.
 */
package com.privovio.community.di

import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.local.youtubevideo.YoutubeVideoLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object YoutubeVideoLocalDataSourceProvider: (Scope, DefinitionParameters) -> YoutubeVideoLocalDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): YoutubeVideoLocalDataSource {
        // The database comes from the scope with no qualifier, and only its YouTube video DAO is
        // handed over.
        return YoutubeVideoLocalDataSource(
            scope.get<CommunityDatabase>().youtubeVideoDao()
        )
    }

}

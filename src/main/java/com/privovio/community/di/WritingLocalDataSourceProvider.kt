/*
 * Koin factory function that builds a WritingLocalDataSource over the writing DAO of
 * CommunityDatabase.
 */
package com.privovio.community.di

import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.local.writing.WritingLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WritingLocalDataSourceProvider: (Scope, DefinitionParameters) -> WritingLocalDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WritingLocalDataSource {
        // Only the DAO reaches the data source; the database comes from the scope with no
        // qualifier.
        return WritingLocalDataSource(
            scope.get<CommunityDatabase>().writingDao()
        )
    }
}

/*
 * Builds a LabelStockLocalDataSource from the community preferences and two CommunityDatabase
 * DAOs, one for stock tags and one for tag history.
 */
package com.privovio.community.di

import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.local.labelstock.LabelStockLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LabelStockLocalDataSourceProvider: (Scope, DefinitionParameters) -> LabelStockLocalDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LabelStockLocalDataSource {
        // The arguments are positional, so their order must match the constructor: preferences,
        // stock tag DAO, then tag history DAO.
        return LabelStockLocalDataSource(
            scope.get(qualifier = COMMUNITY_SHARED_PREFERENCES_NAME),
            scope.get<CommunityDatabase>().stockTagDao(),
            scope.get<CommunityDatabase>().tagHistoryDao()
        )
    }
}

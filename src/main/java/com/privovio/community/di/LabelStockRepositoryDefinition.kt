/*
 * Builds the label-stock repository for Koin from two LabelStockDataSource bindings, one per
 * qualifier.
 */
package com.privovio.community.di

import com.privovio.community.model.labelstock.LabelStockProRepository
import com.privovio.community.source.LabelStockDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LabelStockRepositoryDefinition :
    (Scope, DefinitionParameters) -> LabelStockProRepository {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LabelStockProRepository {
        // Order matters: both arguments have the same type, so swapping the local and remote
        // qualifiers would still compile but wire the sources the wrong way round.
        return LabelStockProRepository(
            scope.get<LabelStockDataSource>(COMMUNITY_LABEL_STOCK_LOCAL_DATASOURCE),
            scope.get<LabelStockDataSource>(COMMUNITY_LABEL_STOCK_REMOTE_DATASOURCE)
        )
    }
}

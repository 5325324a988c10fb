package com.privovio.community.di

import com.privovio.community.model.labelstock.LabelStockProRepository
import com.privovio.community.source.LabelStockDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LabelStockRepositoryDefinition :
    (Scope, DefinitionParameters) -> LabelStockProRepository {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): LabelStockProRepository {
        // Both sources have the type LabelStockDataSource and differ only by qualifier. Swapping
        // these two lines swaps local and remote.
        return LabelStockProRepository(
            p1.get<LabelStockDataSource>(COMMUNITY_LABEL_STOCK_LOCAL_DATASOURCE),
            p1.get<LabelStockDataSource>(COMMUNITY_LABEL_STOCK_REMOTE_DATASOURCE)
        )
    }
}

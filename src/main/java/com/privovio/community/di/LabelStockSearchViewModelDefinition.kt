/*
 * Builds LabelStockSearchViewModel for Koin from two qualified lookups in the calling scope, a
 * label stock repository and the community shared preferences, and passes both to the constructor.
 */
package com.privovio.community.di

import com.privovio.community.model.labelstock.LabelStockRepository
import com.privovio.community.page.labelstock.LabelStockSearchViewModel
import com.privovio.community.utils.CommunitySharedPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class LabelStockSearchViewModelDefinition : Function2<Scope, DefinitionParameters, LabelStockSearchViewModel> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LabelStockSearchViewModel {
        // Both lookups rely on the declared val types for Koin's generic get; a missing binding
        // under either qualifier makes the whole definition fail before the view model is created.
        val repository: LabelStockRepository = scope.get(COMMUNITY_LABEL_STOCK_SEARCH_REPOSITORY)
        val preferences: CommunitySharedPreferences = scope.get(COMMUNITY_SHARED_PREFERENCES_NAME)
        return LabelStockSearchViewModel(
            repository = repository,
            sharedPreferences = preferences
        )
    }

    companion object {
        val instance = LabelStockSearchViewModelDefinition()
    }
}

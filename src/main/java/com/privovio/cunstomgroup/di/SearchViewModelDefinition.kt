/*
 * Assembles a SearchViewModel from the popular-search use case, a newly built CustomGroupProvider,
 * the scope's ISearchProvider and the CustomGroupSetting. Call-site parameters are ignored.
 */
package com.privovio.cunstomgroup.di

import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupProvider
import com.privovio.cunstomgroup.model.search.ISearchProvider
import com.privovio.cunstomgroup.model.search.popular.usecase.PopularSearchUseCase
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.viewmodel.SearchViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchViewModelDefinition : (Scope, DefinitionParameters) -> SearchViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchViewModel {
        val popularSearchUseCase = scope.get<PopularSearchUseCase>()
        val setting = scope.get<CustomGroupSetting>()
        // A separate provider instance is built here for each view model instead of being resolved
        // from the scope.
        val provider =
            CustomGroupProvider(CustomGroupApi(scope.get<CustomGroup2Web>()), setting)
        // Resolved through the interface type, so whichever ISearchProvider binding the scope
        // holds is used.
        val searchProvider = scope.get<ISearchProvider>()
        val customGroupSetting = scope.get<CustomGroupSetting>()
        // The arguments are positional and must follow the constructor order.
        return SearchViewModel(
            popularSearchUseCase,
            provider,
            searchProvider,
            customGroupSetting
        )
    }
}

/*
 * Builds a SearchProvider from four inputs resolved in the scope: the member GUID from the backend
 * setting, the CustomGroupSetting, a SearchApi wrapping CustomGroup2Web, and the search DAO from
 * the history database.
 */
package com.privovio.cunstomgroup.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.cunstomgroup.model.search.SearchApi
import com.privovio.cunstomgroup.model.search.SearchProvider
import com.privovio.cunstomgroup.model.search.room.SearchHistoryDataBase
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchProviderDefinition : (Scope, DefinitionParameters) -> SearchProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchProvider {
        // The GUID is read once, when the provider is built, from the setting registered under the
        // BACKEND2_SETTING qualifier.
        val memberToken = scope.get<Setting>(BACKEND2_SETTING).identityToken.memberGuid
        val setting = scope.get<CustomGroupSetting>()
        val searchApi = SearchApi(scope.get<CustomGroup2Web>())
        // Only the DAO is handed on, not the database itself.
        val searchDao = scope.get<SearchHistoryDataBase>().searchDao()
        return SearchProvider(setting, memberToken, searchApi, searchDao)
    }
}

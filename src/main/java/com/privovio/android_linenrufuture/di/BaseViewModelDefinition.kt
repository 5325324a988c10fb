/*
 * Creates a BaseViewModel for Koin from two shared-preference stores, one for user information and
 * one for app information, each taken from the given scope when the function runs.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.sharedpreference.AppInformationSharedPreference
import com.privovio.android_linenrufuture.module.sharedpreference.UserInformationSharedPreference
import com.privovio.android_linenrufuture.viewmodels.BaseViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class BaseViewModelDefinition : Function2<Scope, DefinitionParameters, BaseViewModel> {
    /**
     * Each call returns a new BaseViewModel and does not read the definition parameters.
     * Resolution fails in scope.get if either preference type has no definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BaseViewModel {
        return BaseViewModel(
            userInformationSharedPreference = scope.get<UserInformationSharedPreference>(),
            appInformationSharedPreference = scope.get<AppInformationSharedPreference>()
        )
    }

    companion object {
        val instance = BaseViewModelDefinition()
    }
}

/*
 * Creates a PopularSearchUseCaseImpl from the SharedPreferencesManager and MobileOceanWeb found in
 * the Koin scope. The call-site parameters are unused.
 */
package com.privovio.cunstomgroup.di

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.cunstomgroup.model.search.popular.usecase.PopularSearchUseCaseImpl
import com.privovio.cunstomgroup.model.shared.SharedPreferencesManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PopularSearchUseCaseFactory : (Scope, DefinitionParameters) -> PopularSearchUseCaseImpl {
    override fun invoke(it: Scope, p: DefinitionParameters): PopularSearchUseCaseImpl {
        val mobileOceanWeb = it.get<MobileOceanWeb>()
        val sharePreferencesManager = it.get<SharedPreferencesManager>()
        // The constructor takes the preferences manager first and the web service second.
        return PopularSearchUseCaseImpl(sharePreferencesManager, mobileOceanWeb)
    }
}

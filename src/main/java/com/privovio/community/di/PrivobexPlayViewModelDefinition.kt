/*
 * Gives Koin a definition function for PrivobexPlayViewModel; invoke uses neither the scope nor
 * the parameters and constructs a new view model on every call.
 */
package com.privovio.community.di

import com.privovio.community.page.livestream.privobex.PrivobexPlayViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class PrivobexPlayViewModelDefinition : Function2<Scope, DefinitionParameters, PrivobexPlayViewModel> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PrivobexPlayViewModel {
        return PrivobexPlayViewModel()
    }

    companion object {
        val instance = PrivobexPlayViewModelDefinition()
    }
}

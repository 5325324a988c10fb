/*
 * Builds an AddStockViewModel for Koin from two positional call-site parameters: a String id at
 * index 0 and an Int position at index 1.
 */
package com.privovio.cunstomgroup.di

import com.privovio.cunstomgroup.view.addstock.AddStockViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AddStockViewModelDefinition : (Scope, DefinitionParameters) -> AddStockViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddStockViewModel {
        // Order matters, because each value is read by its index and expected type, so callers
        // must pass the id first and the position second.
        val id = parameters.elementAt<String>(0, String::class)
        val position = parameters.elementAt<Int>(1, Int::class)
        return AddStockViewModel(id, position)
    }
}

/*
 * Koin factory that returns a new `CommonViewModel<Any>` on each call, and uses neither the scope
 * nor the parameters.
 */
package com.privovio.stockauthorityforum.di

import com.privovio.stockauthorityforum.view.viewmodel.CommonViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CommonViewModelDefinition :
    Function2<Scope, DefinitionParameters, CommonViewModel<Any>> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CommonViewModel<Any> {
        return CommonViewModel()
    }
}

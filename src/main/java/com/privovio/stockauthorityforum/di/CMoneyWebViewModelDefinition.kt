/*
 * Koin factory for `CMoneyWebViewModel`. It ignores the parameters it receives and resolves its
 * `ForumUseCase` through `EmptyParametersProvider`.
 */
package com.privovio.stockauthorityforum.di

import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import com.privovio.stockauthorityforum.view.cmoneyweb.CMoneyWebViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CMoneyWebViewModelDefinition :
    Function2<Scope, DefinitionParameters, CMoneyWebViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CMoneyWebViewModel {
        // The use case always gets the empty list, so no list from the caller reaches it.
        return CMoneyWebViewModel(
            forumUseCase = scope.get<ForumUseCase>(
                parameters = EmptyParametersProvider
            )
        )
    }
}

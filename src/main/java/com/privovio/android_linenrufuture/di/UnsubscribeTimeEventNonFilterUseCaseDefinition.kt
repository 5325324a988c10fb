package com.privovio.android_linenrufuture.di

import com.privovio.domain_additionalinformation.usecase.UnsubscribeTimeEventNonFilterUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class UnsubscribeTimeEventNonFilterUseCaseDefinition : Function2<Scope, DefinitionParameters, UnsubscribeTimeEventNonFilterUseCase>{
    override fun invoke(p1: Scope, p2: DefinitionParameters): UnsubscribeTimeEventNonFilterUseCase {
        // The repository is looked up under STOCK_CALCULATION_QUALIFIER. Without it, Koin resolves
        // the unqualified binding instead, or throws if none exists.
        return UnsubscribeTimeEventNonFilterUseCase(
            repository = p1.get(
                qualifier = STOCK_CALCULATION_QUALIFIER
            )
        )
    }
    companion object {
        val instance = UnsubscribeTimeEventNonFilterUseCaseDefinition()
    }
}

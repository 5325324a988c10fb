/*
 * Builds a GetAllAfterSubscribeRepositoryImpl from use cases in the domain_additionalinformation
 * module, all over the AdditionalInformationRepository registered under
 * STOCK_CALCULATION_QUALIFIER. A composite GetAllAfterSubscribeAllUseCase wraps a subscribe step
 * and a get-all step, and a separate UnsubscribeUseCase is passed alongside it.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.GetAllAfterSubscribeRepository
import com.privovio.android_linenrufuture.repositories.GetAllAfterSubscribeRepositoryImpl
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetAllAfterSubscribeAllUseCase
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class GetAllAfterSubscribeRepositoryDefinition :
    Function2<Scope, DefinitionParameters, GetAllAfterSubscribeRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAllAfterSubscribeRepository {
        // The use cases are made with plain constructors, not fetched from Koin, so each call
        // creates fresh use-case objects. The qualified repository is looked up three times, and
        // whether those lookups return one object depends on how that definition is scoped. The
        // getAllAfterUnsubscribeAllUseCase argument receives a plain UnsubscribeUseCase.
        return GetAllAfterSubscribeRepositoryImpl(
            getAllAfterSubscribeAllUseCase = GetAllAfterSubscribeAllUseCase(
                subscribeUseCase = SubscribeUseCase(
                    repository = scope.get<AdditionalInformationRepository>(STOCK_CALCULATION_QUALIFIER)
                ),
                getAllUseCase = GetAllUseCase(
                    repository = scope.get<AdditionalInformationRepository>(STOCK_CALCULATION_QUALIFIER)
                )
            ),
            getAllAfterUnsubscribeAllUseCase = UnsubscribeUseCase(
                repository = scope.get<AdditionalInformationRepository>(STOCK_CALCULATION_QUALIFIER)
            )
        )
    }

    companion object {
        val instance = GetAllAfterSubscribeRepositoryDefinition()
    }
}

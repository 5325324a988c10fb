/*
 * Builds a GetClientInformationUseCase for Koin, fetching the client-information repository from
 * the resolving scope and ignoring the definition parameters.
 */
package com.privovio.application_user_behavior.di

import com.privovio.domain_user_behavior.usecase.clientinformation.GetClientInformationUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetClientInformationUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetClientInformationUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetClientInformationUseCase {
        // The repository is resolved by the constructor's expected type, so a matching definition
        // must exist in this scope.
        return GetClientInformationUseCase(
            clientInformationRepository = scope.get()
        )
    }
}

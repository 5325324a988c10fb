/*
 * Builds a DeleteClientInformationUseCase for Koin, fetching the client-information repository
 * from the resolving scope and ignoring any definition parameters.
 */
package com.privovio.application_user_behavior.di

import com.privovio.domain_user_behavior.usecase.clientinformation.DeleteClientInformationUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteClientInformationUseCaseDefinition: Function2<Scope, DefinitionParameters, DeleteClientInformationUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DeleteClientInformationUseCase {
        // Each call gives a new use case, but the repository it holds is whatever instance the
        // scope returns for that type.
        return DeleteClientInformationUseCase(
            clientInformationRepository = scope.get()
        )
    }
}

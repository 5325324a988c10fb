/*
 * Builds a CreateSessionUseCase when Koin resolves this definition, pulling its repository from
 * the same scope; the definition parameters go unused.
 */
package com.privovio.application_user_behavior.di

import com.privovio.domain_user_behavior.usecase.session.CreateSessionUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateSessionUseCaseDefinition :
    Function2<Scope, DefinitionParameters, CreateSessionUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CreateSessionUseCase {
        // The repository type comes from the constructor's expected type, so the matching
        // definition must already be registered.
        return CreateSessionUseCase(
            repository = scope.get()
        )
    }
}

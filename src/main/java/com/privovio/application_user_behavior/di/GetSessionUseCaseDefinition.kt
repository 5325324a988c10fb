/*
 * Builds a GetSessionUseCase when Koin resolves this definition, taking its repository from the
 * same scope and ignoring the definition parameters.
 */
package com.privovio.application_user_behavior.di

import com.privovio.domain_user_behavior.usecase.session.GetSessionUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetSessionUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetSessionUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetSessionUseCase {
        // Koin throws here if no definition matches the expected repository type.
        return GetSessionUseCase(
            repository = scope.get()
        )
    }
}

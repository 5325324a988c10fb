/*
 * Builds an UploadAnalyticsUseCase when Koin resolves this definition, taking the analytics
 * repository from the same scope and ignoring the definition parameters.
 */
package com.privovio.application_user_behavior.di

import com.privovio.domain_user_behavior.usecase.analytics.UploadAnalyticsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UploadAnalyticsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, UploadAnalyticsUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): UploadAnalyticsUseCase {
        // The repository is resolved by the constructor's expected type, and Koin throws if no
        // matching definition is registered.
        return UploadAnalyticsUseCase(
            analyticsRepository = scope.get()
        )
    }
}

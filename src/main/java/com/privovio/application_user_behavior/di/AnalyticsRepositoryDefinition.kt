/*
 * Builds an AnalyticsRepositoryImpl when Koin resolves this definition, taking its data source
 * from the resolving scope and ignoring the definition parameters.
 */
package com.privovio.application_user_behavior.di

import com.privovio.data_user_behavior.repository.AnalyticsRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AnalyticsRepositoryDefinition :
    Function2<Scope, DefinitionParameters, AnalyticsRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AnalyticsRepositoryImpl {
        // The data source's type is inferred from the constructor parameter, and Koin throws if no
        // matching definition is registered.
        return AnalyticsRepositoryImpl(
            dataSource = scope.get()
        )
    }
}

/*
 * Builds an EventRepositoryImpl when Koin resolves this definition, wiring in the event local data
 * source from the same scope.
 */
package com.privovio.application_user_behavior.di

import com.privovio.data_user_behavior.repository.EventRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EventRepositoryDefinition :
    Function2<Scope, DefinitionParameters, EventRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): EventRepositoryImpl {
        // Resolution fails here if no definition matching the expected data source type is
        // registered.
        return EventRepositoryImpl(
            eventLocalDataSource = scope.get()
        )
    }
}

/*
 * Builds a SessionRepositoryImpl when Koin resolves this definition, wiring in the session local
 * data source from the same scope.
 */
package com.privovio.application_user_behavior.di

import com.privovio.data_user_behavior.repository.SessionRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SessionRepositoryDefinition :
    Function2<Scope, DefinitionParameters, SessionRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SessionRepositoryImpl {
        // Resolution fails here if no definition matching the expected data source type is
        // registered.
        return SessionRepositoryImpl(
            sessionLocalDataSource = scope.get()
        )
    }
}

/*
 * Defines the MonitorSignUseCase for Koin, backed by MonitorSignUseCaseImpl over the scope's
 * MonitorRepository.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.MonitorSignUseCase
import com.privovio.android_linenrufuture.model.monitor.MonitorRepository
import com.privovio.android_linenrufuture.module.usecase.MonitorSignUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class MonitorSignUseCaseDefinition : Function2<Scope, DefinitionParameters, MonitorSignUseCase> {
    /**
     * Like GetAllAfterSubscribeRepositoryDefinition, this function's declared result is the
     * interface, so its type exposes only MonitorSignUseCase and not the concrete implementation.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MonitorSignUseCase {
        return MonitorSignUseCaseImpl(
            repository = scope.get<MonitorRepository>()
        )
    }

    companion object {
        val instance = MonitorSignUseCaseDefinition()
    }
}

/*
 * Koin definition lambda producing a MonitorRepositoryImpl.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.monitor.MonitorRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The notification web client and the record use case are both resolved by type with no qualifier.
 */
val MonitorRepositoryDefinition: Function2<Scope, DefinitionParameters, MonitorRepositoryImpl> =
    { scope, _ ->
        MonitorRepositoryImpl(
            notificationV2Web = scope.get(),
            recordUseCase = scope.get()
        )
    }

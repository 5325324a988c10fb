/*
 * Builds the monitor-notification use case from a notification repository and a record use case,
 * both resolved by type from the Koin scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.MonitorNotificationUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * MonitorNotificationUseCase definition
 */
object MonitorNotificationUseCaseDefinition :
    Function2<Scope, DefinitionParameters, MonitorNotificationUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MonitorNotificationUseCaseImpl {
        // Each scope.get() takes its type from the named constructor parameter, and the definition
        // parameters go unused.
        return MonitorNotificationUseCaseImpl(
            notificationRepository = scope.get(),
            recordUseCase = scope.get()
        )
    }

}

/*
 * Creates MonitorNotificationViewModel around a single MonitorNotificationUseCase taken from the
 * current scope. The definition parameters are ignored.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.MonitorNotificationUseCase
import com.privovio.android_linenrufuture.viewmodels.MonitorNotificationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val MonitorNotificationViewModelDefinition: Scope.(parameters: DefinitionParameters) -> MonitorNotificationViewModel =
    {
        MonitorNotificationViewModel(
            useCase = get<MonitorNotificationUseCase>(),
        )
    }

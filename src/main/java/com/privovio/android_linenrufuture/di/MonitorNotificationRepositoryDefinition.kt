/*
 * Provides Koin with a MonitorNotificationRepositoryImpl, handing it the notificationWeb
 * dependency resolved by type from the requesting scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.monitor.notification.MonitorNotificationRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class MonitorNotificationRepositoryDefinition : Function2<Scope, DefinitionParameters, MonitorNotificationRepositoryImpl> {

    /**
     * The parameters argument is never read, so values passed at injection time do not change the
     * repository built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MonitorNotificationRepositoryImpl {
        return MonitorNotificationRepositoryImpl(
            notificationWeb = scope.get()
        )
    }

    companion object {
        val instance = MonitorNotificationRepositoryDefinition()
    }
}

/*
 * Koin factory for AdditionalInformationRepositoryImpl that resolves its WebSocket and time-event
 * sources by type. Its persistent source is resolved through PERSISTENT_QUALIFIER, the same
 * qualified binding the in-memory data source receives.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.data_additionalinformation.repository.AdditionalInformationRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AdditionalInformationRepositoryDefinition :
    (Scope, DefinitionParameters) -> AdditionalInformationRepositoryImpl {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AdditionalInformationRepositoryImpl {
        return AdditionalInformationRepositoryImpl(
            webSocketDataSource = scope.get(),
            persistentDataSource = scope.get(PERSISTENT_QUALIFIER),
            timeEventDataSource = scope.get()
        )
    }
}

/*
 * Koin factory that assembles the in-memory additional-information data source from two other
 * sources. The WebSocket source is resolved by type, and the AdditionalInformationDataSource bound
 * under PERSISTENT_QUALIFIER is handed in as otherSource.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationMemoryDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AdditionalInformationMemoryDataSourceDefinition : (Scope, DefinitionParameters) -> AdditionalInformationMemoryDataSourceImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AdditionalInformationMemoryDataSourceImpl {
        val webSocketDataSource = scope.get<AdditionalInformationWebSocketDataSource>()

        // The qualifier picks one binding among the AdditionalInformationDataSource definitions,
        // since the same interface is also requested under WEB_QUALIFIER; without it Koin looks
        // for an unqualified binding.
        val additionalInformationPersistentDataSource = scope.get<AdditionalInformationDataSource>(PERSISTENT_QUALIFIER)
        return AdditionalInformationMemoryDataSourceImpl(
            webSocketDataSource = webSocketDataSource,
            otherSource = additionalInformationPersistentDataSource
        )
    }
}

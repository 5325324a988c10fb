/*
 * Koin factory for RealtimeDataSourceImpl that gathers a config helper, the WebSocket source, a
 * memory cache manager and the source bound under WEB_QUALIFIER. It then passes all four to the
 * constructor by name. Unlike the other dependencies, the cache manager comes from
 * MemoryCacheTotalManagerImpl.getInstance rather than from Koin.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.additionalinformation.datasource.RealtimeDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheTotalManagerImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RealtimeDataSourceDefinition :
    (Scope, DefinitionParameters) -> RealtimeDataSourceImpl {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): RealtimeDataSourceImpl {
        val additionalInformationConfigHelper = scope.get<AdditionalInformationConfigHelper>()
        val webSocketDataSource = scope.get<AdditionalInformationWebSocketDataSource>()
        // This value is obtained outside Koin, so changing module definitions has no effect on
        // which cache manager is used here.
        val memoryCacheTotalManager = MemoryCacheTotalManagerImpl.getInstance()
        // The qualified web source becomes otherSource, as it does in the persistent data source
        // definition.
        val webDatasource = scope.get<AdditionalInformationDataSource>(WEB_QUALIFIER)

        return RealtimeDataSourceImpl(
            configHelper = additionalInformationConfigHelper,
            totalManager = memoryCacheTotalManager,
            webSocketDataSource = webSocketDataSource,
            otherSource = webDatasource
        )
    }
}

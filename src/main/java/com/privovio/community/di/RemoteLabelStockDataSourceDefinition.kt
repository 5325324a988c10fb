/*
 * Builds RemoteLabelStockDataSource for Koin by resolving a RealTimeAfterMarketService by type
 * from the calling scope and passing it as realTimeAfterMarket.
 */
package com.privovio.community.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketService
import com.privovio.community.source.remote.RemoteLabelStockDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RemoteLabelStockDataSourceDefinition : Function2<Scope, DefinitionParameters, RemoteLabelStockDataSource> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): RemoteLabelStockDataSource {
        // No qualifier is given, so the service's own registered binding is used directly; the val
        // type drives the generic lookup.
        val service: RealTimeAfterMarketService = scope.get()
        return RemoteLabelStockDataSource(realTimeAfterMarket = service)
    }

    companion object {
        val instance = RemoteLabelStockDataSourceDefinition()
    }
}

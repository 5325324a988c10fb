/*
 * Registers two Koin singletons: the Retrofit-generated RealTimeAfterMarketService and the
 * RealTimeAfterMarketWebImpl wrapping it, so every injection gets the same instances.
 */
package com.privovio.backend2.realtimeaftermarket.di

import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketService
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val realtimeAfterMarketServiceModule = module {
    // Unqualified, so RemoteLabelStockDataSourceDefinition can resolve the service by type.
    single<RealTimeAfterMarketService> {
        // Needs a Retrofit registered under BACKEND2_RETROFIT, or resolution fails on first use.
        get<Retrofit>(BACKEND2_RETROFIT).create(RealTimeAfterMarketService::class.java)
    }

    single<RealTimeAfterMarketWeb> {
        // Takes the service single above and the Setting qualified by BACKEND2_SETTING.
        RealTimeAfterMarketWebImpl(
            service = get<RealTimeAfterMarketService>(),
            setting = get<Setting>(BACKEND2_SETTING)
        )
    }
}

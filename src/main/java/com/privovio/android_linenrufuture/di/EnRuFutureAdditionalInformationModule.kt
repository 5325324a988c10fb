package com.privovio.android_linenrufuture.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifiers are matched by these strings, so each name must stay distinct or two definitions will
 * collide.
 */
const val STOCK_COMMODITY_NAME = "stock_commodity"

const val STOCK_CALCULATION_NAME = "stock_calculation"

//綁定AdditionalInformationDataSource
const val WEB_NAME = "web"
const val PERSISTENT_NAME = "persistent"
const val MEMORY_NAME = "memory"
const val REALTIME_NAME = "realtime"

val WEB_QUALIFIER = named(WEB_NAME)
val PERSISTENT_QUALIFIER = named(PERSISTENT_NAME)
val MEMORY_QUALIFIER = named(MEMORY_NAME)
val REALTIME_QUALIFIER = named(REALTIME_NAME)

//針對AdditionalInformationRepository
val STOCK_COMMODITY_QUALIFIER = named(STOCK_COMMODITY_NAME)
val STOCK_CALCULATION_QUALIFIER = named(STOCK_CALCULATION_NAME)


/**
 * 補充資訊通用設定
 */
val additionInformationHelperModule = module {

    single<AdditionalInformationConfigHelper> {
        AdditionalInformationConfigHelper()
    }
}

/**
 * 用以下DataSource實作，完成WebSocket
 * [AdditionalInformationWebSocketDataSource]
 * [AdditionalInformationTimeEventDataSource]
 */
val additionalInformationWebSocketDtaSourceModule = module {

    //#region WebSocket
    single<AdditionalInformationWebSocketDataSource> {
        // One shared instance for TimeEventManager and the time event source; the WEB factory
        // below builds a fresh one on each lookup.
        AdditionalInformationWebSocketDataSource(
            client = Constant.client
        )
    }

    // One database per app, shared by TimeEventManager and the time event source.
    single<CacheDatabase> {
        CacheDatabase(
            context = get()
        )
    }

    // An unqualified get() resolves only a definition bound without a qualifier, never the named
    // sources below.
    single<TimeEventManager> {
        TimeEventManager(
            context = get(),
            dataSource = get(),
            additionalInformationWebSocketDataSource = get(),
            cacheDatabase = get(),
            moshi = Constant.moshi
        )
    }

    single<AdditionalInformationTimeEventDataSource> {
        // Always the stock_commodity source, so the stock_calculation repository also shares this
        // commodity-backed time event source.
        AdditionalInformationTimeEventDataSource(
            context = get(),
            dataSource = get(STOCK_COMMODITY_QUALIFIER),
            additionalInformationWebSocketDataSource = get(),
            cacheDatabase = get(),
            timeEventManager = get()
        )
    }
    //#endregion
}

/**
 * 補充資訊DataSource，資料來源
 * [AdditionalInformationDataSource]
 */
val additionalInformationDataSourceModule = module {

    factory<AdditionalInformationDataSource>(qualifier = WEB_QUALIFIER) {
        AdditionalInformationWebSocketDataSource(
            client = Constant.client
        )
    }

    // MEMORY and PERSISTENT both delegate to the CacheDataSourceWrapper binding; its scope decides
    // whether they share an instance.
    factory<AdditionalInformationDataSource>(qualifier = MEMORY_QUALIFIER) {
        get<CacheDataSourceWrapper>()
    }

    factory<AdditionalInformationDataSource>(qualifier = PERSISTENT_QUALIFIER) {
        get<CacheDataSourceWrapper>()
    }

    factory<AdditionalInformationDataSource>(qualifier = REALTIME_QUALIFIER) {
        get<RealTimeLocalCacheDataSourceWrapper>()
    }
}

/**
 * [AdditionalInformationRepository]
 */
val additionalInformationRepositoryModule = module {

    single<AdditionalInformationRepository>(qualifier = STOCK_COMMODITY_QUALIFIER) {
        AdditionalInformationRepositoryImpl(
            cacheDataSource = get(),
            realTimeDataSource = get(STOCK_COMMODITY_QUALIFIER),
            webDataSource = get(WEB_QUALIFIER),
            persistentDataSource = get(PERSISTENT_QUALIFIER),
            memoryDataSource = get(MEMORY_QUALIFIER),
            additionalInformationTimeEventDataSource = get()
        )
    }

    // Differs from the commodity repository only in its realtime source; the other sources are the
    // same bindings.
    single<AdditionalInformationRepository>(qualifier = STOCK_CALCULATION_QUALIFIER) {
        AdditionalInformationRepositoryImpl(
            cacheDataSource = get(),
            realTimeDataSource = get(STOCK_CALCULATION_QUALIFIER),
            webDataSource = get(WEB_QUALIFIER),
            persistentDataSource = get(PERSISTENT_QUALIFIER),
            memoryDataSource = get(MEMORY_QUALIFIER),
            additionalInformationTimeEventDataSource = get()
        )
    }
}

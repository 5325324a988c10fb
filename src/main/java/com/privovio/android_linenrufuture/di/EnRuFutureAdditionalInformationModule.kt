package com.privovio.android_linenrufuture.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import com.privovio.data_additionalinformation.repository.AdditionalInformationRepositoryImpl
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

    single<AdditionalInformationConfigHelper>(definition = EnRuFutureConfigHelperDefinition.instance)
}

/**
 * 用以下DataSource實作，完成WebSocket
 * [AdditionalInformationWebSocketDataSource]
 * [AdditionalInformationTimeEventDataSource]
 */
val additionalInformationWebSocketDtaSourceModule = module {

    //#region WebSocket
    // One shared instance for the time event source and both repositories.
    single<AdditionalInformationWebSocketDataSource>(definition = AdditionalInformationWebSocketDataSourceDefinition)

    // One database per app, shared by TimeEventManager and the persistent source.
    single<CacheDatabase>(definition = CacheDatabaseDefinition)

    single<TimeEventManager>(definition = TimeEventManagerDefinition)

    single<AdditionalInformationTimeEventDataSource>(definition = AdditionalInformationTimeEventDataSourceDefinition)
    //#endregion
}

/**
 * 補充資訊DataSource，資料來源
 * [AdditionalInformationDataSource]
 */
val additionalInformationDataSourceModule = module {

    factory<AdditionalInformationDataSource>(qualifier = WEB_QUALIFIER, definition = AdditionalInformationWebDataSourceDefinition.instance)

    // Memory in front of the Room cache (persistent), which is in front of the web source.
    factory<AdditionalInformationDataSource>(qualifier = MEMORY_QUALIFIER, definition = AdditionalInformationMemoryDataSourceDefinition)

    factory<AdditionalInformationDataSource>(qualifier = PERSISTENT_QUALIFIER, definition = AdditionalInformationPersistentDataSourceDefinition)

    // Memory caches kept up to date by the websocket, in front of the web source.
    factory<AdditionalInformationDataSource>(qualifier = REALTIME_QUALIFIER, definition = RealtimeDataSourceDefinition)
}

/**
 * [AdditionalInformationRepository]
 */
val additionalInformationRepositoryModule = module {

    single<AdditionalInformationRepository>(qualifier = STOCK_COMMODITY_QUALIFIER) {
        AdditionalInformationRepositoryImpl(
            webSocketDataSource = get(),
            dataSource = get(MEMORY_QUALIFIER),
            timeEventDataSource = get()
        )
    }

    // Differs from the commodity repository only in its data source: the realtime one.
    single<AdditionalInformationRepository>(qualifier = STOCK_CALCULATION_QUALIFIER) {
        AdditionalInformationRepositoryImpl(
            webSocketDataSource = get(),
            dataSource = get(REALTIME_QUALIFIER),
            timeEventDataSource = get()
        )
    }
}

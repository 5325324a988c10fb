package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.monitor.MonitorRepository
import com.privovio.android_linenrufuture.repositories.CommodityValidTimeRepository
import com.privovio.android_linenrufuture.repositories.FuturesCalculationRepository
import com.privovio.android_linenrufuture.repositories.GetAllAfterSubscribeRepository
import com.privovio.android_linenrufuture.repositories.GetOtherQueryRepository
import com.privovio.android_linenrufuture.repositories.IndexCalculationRepository
import com.privovio.android_linenrufuture.repositories.MarketSignDtnoRepository
import org.koin.dsl.module

/**
 * The market-data repositories of the index and futures board, its K charts and the monitors.
 */
val appRepositoryModule = module {

    single<CommodityValidTimeRepository>(definition = CommodityValidTimeRepositoryDefinition.instance)

    single<IndexCalculationRepository>(definition = IndexCalculationRepositoryDefinition.instance)

    single<FuturesCalculationRepository>(definition = FuturesCalculationRepositoryDefinition)

    single<GetAllAfterSubscribeRepository>(definition = GetAllAfterSubscribeRepositoryDefinition.instance)

    single<GetOtherQueryRepository>(definition = GetOtherQueryRepositoryDefinition)

    single<MarketSignDtnoRepository>(definition = MarketSignDtnoRepositoryDefinition.instance)

    single<MonitorRepository>(definition = MonitorRepositoryDefinition)
}

package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.CommodityValidTimeRepository
import com.privovio.android_linenrufuture.repositories.FuturesCalculationRepository
import com.privovio.android_linenrufuture.repositories.GetAllAfterSubscribeRepository
import com.privovio.android_linenrufuture.repositories.GetOtherQueryRepository
import com.privovio.android_linenrufuture.repositories.IndexCalculationRepository
import com.privovio.android_linenrufuture.repositories.MarketSignDtnoRepository
import org.koin.dsl.module

/**
 * The app's repositories over the realtime market data (the additional-information modules): index
 * and futures calculations, other queries (lights, market temperature), commodity valid times, the
 * K-line subscriptions and the market-sign dtno. Each is one instance, shared by its use cases.
 */
val appRepositoryModule = module {
    single<IndexCalculationRepository> { IndexCalculationRepositoryDefinition.instance(this, it) }
    single<FuturesCalculationRepository> { FuturesCalculationRepositoryDefinition(this, it) }
    single<GetOtherQueryRepository> { GetOtherQueryRepositoryDefinition(this, it) }
    single<CommodityValidTimeRepository> { CommodityValidTimeRepositoryDefinition.instance(this, it) }
    single<GetAllAfterSubscribeRepository> { GetAllAfterSubscribeRepositoryDefinition.instance(this, it) }
    single<MarketSignDtnoRepository> { MarketSignDtnoRepositoryDefinition.instance(this, it) }
}

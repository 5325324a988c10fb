/*
 * A deprecated use case that looks up the MarketDataCacheValidTime recorded for one type by asking
 * the cache-valid repository, and returns its answer unchanged, so a null from the repository
 * reaches the caller as null.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime
import com.privovio.domain_additionalinformation.repository.AdditionalInformationCacheValidRepository
import kotlin.reflect.KClass

/**
 * 取得有效時間
 */
@Deprecated(message = "Deprecate at 5.1.0")
class GetCacheValidTimeUseCase(
    private val repository: AdditionalInformationCacheValidRepository,
) {
    suspend operator fun invoke(targetKClass: KClass<*>): MarketDataCacheValidTime? {
        return repository.getCacheMarketDataCacheValidTime(typeKClass = targetKClass)
    }
}

package com.privovio.domain_additionalinformation.model

import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime
import kotlin.reflect.KClass

/**
 * Deprecated but still public, so changing its signature breaks existing implementers.
 */
@Deprecated(message = "Deprecate at 5.1.0")
interface TypeInvalidListener {
    /**
     * When cache record type be invalid.
     *
     * @param marketDataCacheValidTime [MarketDataCacheValidTime]
     * @param invalidTypeKClass Invalid type that was [additionalInformation]'s request type.
     */
    suspend fun invalid(
        marketDataCacheValidTime: MarketDataCacheValidTime,
        invalidTypeKClass: KClass<*>
    )
}

/*
 * Enumerates two query kinds, each pairing a model class with request and response type labels, a
 * commodity key and a cache strategy. Both entries request as string, use the key TXF1 and a
 * one-day CacheStrategy.Plus, and differ only in class and response label.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * 取得其他查詢類型
 */
enum class GetOtherQueryDataType(
    val kClazz: KClass<*>,
    val requestType: String = "string",
    val responseType: String,
    val jsonValueCommKey: String,
    val cacheStrategy: CacheStrategy
) {
    /**
     * responseType repeats the simple name of kClazz, and requestType restates the parameter
     * default.
     */
    LINENRU_LIGHTS(
        kClazz = LinEnruLights::class,
        requestType = "string",
        responseType = "LinEnruLights",
        jsonValueCommKey = "TXF1",
        cacheStrategy = CacheStrategy.Plus(
            reviseTimeRange = 1, timeUnit = TimeUnit.DAYS
        )
    ),
    LINENRU_MARKET(
        kClazz = LinEnruMarket::class,
        requestType = "string",
        responseType = "LinEnruMarket",
        jsonValueCommKey = "TXF1",
        cacheStrategy = CacheStrategy.Plus(
            reviseTimeRange = 1, timeUnit = TimeUnit.DAYS
        ),
    )
}

package com.privovio.android_linenrufuture.repositories.indexcalculation.model.data

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass

/**
 * Receives the time events (open, close, liquidate, expire) of the commodity [commKey] of type
 * [kClazz].
 */
interface CommodityValidTimeEventListener {
    val commKey: String
    val kClazz: KClass<*>

    suspend fun onOpen(kc: KClass<*>, commodityValidTime: CommodityValidTime)

    suspend fun onClose(kc: KClass<*>, commodityValidTime: CommodityValidTime)

    suspend fun onLiquidate(kc: KClass<*>, commodityValidTime: CommodityValidTime)

    suspend fun onExpire(kc: KClass<*>, commodityValidTime: CommodityValidTime)
}

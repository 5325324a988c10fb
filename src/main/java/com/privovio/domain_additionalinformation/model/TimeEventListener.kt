package com.privovio.domain_additionalinformation.model

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass

/**
 * Time events per commodity type; every callback suspends.
 */
interface TimeEventListener {

    /**
     * When this commodity tick open.
     *
     * @param typeKClass Type of [data].
     * @param data [CommodityValidTime]
     */
    suspend fun onOpen(typeKClass: KClass<*>, data: CommodityValidTime)

    /**
     * When this commodity tick close.
     *
     * @param typeKClass Type of [data].
     * @param data [CommodityValidTime]
     */
    suspend fun onClose(typeKClass: KClass<*>, data: CommodityValidTime)

    /**
     * Called on liquidation; typeKClass is the type of data.
     */
    suspend fun onLiquidate(typeKClass: KClass<*>, data: CommodityValidTime)

    /**
     * Called on expiry; same parameters as onOpen.
     */
    suspend fun onExpire(typeKClass: KClass<*>, data: CommodityValidTime)

}

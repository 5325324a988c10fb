/*
 * A time-event listener whose four callbacks all return at once. It is passed when subscribing
 * targets after a successful list fetch, where time events are not needed.
 */
package com.privovio.domain_additionalinformation.model

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass

/**
 * Default implement of [TimeEventListener]
 */
internal object NoOpTimeEventListenerImpl : TimeEventListener {

    override suspend fun onOpen(typeKClass: KClass<*>, data: CommodityValidTime) {
    }

    override suspend fun onClose(typeKClass: KClass<*>, data: CommodityValidTime) {
    }

    override suspend fun onLiquidate(typeKClass: KClass<*>, data: CommodityValidTime) {
    }

    override suspend fun onExpire(typeKClass: KClass<*>, data: CommodityValidTime) {
    }

}

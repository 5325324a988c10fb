/*
 * Declares a suspending lookup that resolves a CommodityValidTime for a type class, optionally
 * narrowed by a target string, wrapped in Result.
 */
package com.privovio.data_additionalinformation.model.timeevent

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass

interface TimeEventProvider {

    suspend fun getCommodityValidTime(
        typeKClass: KClass<*>,
        target: String = "non_filter_default_target"
    ): Result<CommodityValidTime>

}

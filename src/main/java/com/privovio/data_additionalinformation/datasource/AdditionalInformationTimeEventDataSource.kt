/*
 * Declares a source of commodity valid times and of time-event listener subscriptions keyed by
 * type and target strings, with every call reporting its outcome as a Result.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.model.TimeEventListener
import kotlin.reflect.KClass

interface AdditionalInformationTimeEventDataSource {

    suspend fun getCommodityValidTime(
        typeKClass: KClass<*>,
        target: String,
    ): Result<CommodityValidTime>

    /**
     * This single-target form wraps the target with listOf and delegates to the list overload, so
     * implementers only supply the list version.
     */
    suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        target: String,
    ): Result<Unit> = subscribe(
        listener = listener,
        typeKClass = typeKClass,
        targets = listOf(target),
    )

    suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>,
    ): Result<Unit>

    /**
     * Takes only the listener, with no type or target, and has no default body.
     */
    suspend fun subscribe(
        listener: TimeEventListener,
    ): Result<Unit>

    /**
     * Mirrors the single-target subscribe, passing a one-element list to the list-based
     * unsubscribe.
     */
    suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        target: String,
    ): Result<Unit> = unsubscribe(
        listener = listener,
        typeKClass = typeKClass,
        targets = listOf(target),
    )

    suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>,
    ): Result<Unit>

    suspend fun unsubscribe(
        listener: TimeEventListener,
    ): Result<Unit>
}

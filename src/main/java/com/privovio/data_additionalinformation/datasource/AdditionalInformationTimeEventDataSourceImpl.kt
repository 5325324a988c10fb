/*
 * Forwards each time-event request unchanged to the injected TimeEventManager, which holds any
 * subscription state; this class keeps none of its own. Every method is a suspend pass-through
 * that returns the manager's Result as is, so failures reach callers without being caught, wrapped
 * or retried.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.model.TimeEventListener
import kotlin.reflect.KClass

/**
 * impl
 */
internal class AdditionalInformationTimeEventDataSourceImpl(
    private val timeEventManager: TimeEventManager
) : AdditionalInformationTimeEventDataSource {

    /**
     * Arguments are passed by name, so the type and target reach the manager's matching parameters
     * without relying on their order.
     */
    override suspend fun getCommodityValidTime(
        typeKClass: KClass<*>,
        target: String
    ): Result<CommodityValidTime> {
        return timeEventManager
            .getCommodityValidTime(
                typeKClass = typeKClass,
                target = target
            )
    }

    override suspend fun subscribe(listener: TimeEventListener): Result<Unit> {
        return timeEventManager
            .subscribe(listener = listener)
    }

    override suspend fun unsubscribe(listener: TimeEventListener): Result<Unit> {
        return timeEventManager
            .unsubscribe(listener = listener)
    }

    /**
     * This overload also passes a type and a list of targets, unlike the listener-only subscribe
     * above; the two unsubscribe overloads follow the same split.
     */
    override suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit> {
        return timeEventManager
            .subscribe(
                listener = listener,
                typeKClass = typeKClass,
                targets = targets
            )
    }

    override suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit> {
        return timeEventManager
            .unsubscribe(
                listener = listener,
                typeKClass = typeKClass,
                targets = targets
            )
    }
}

/*
 * Declares the subscription API for commodity time events on top of TimeEventProvider. The
 * single-target overloads wrap their target in a one-element list and delegate to the list
 * versions. Implementations therefore supply only the listener-only and list-based methods. Each
 * call reports success or failure through Result.
 */
package com.privovio.data_additionalinformation.model.timeevent

import com.privovio.domain_additionalinformation.model.TimeEventListener
import kotlin.reflect.KClass

interface TimeEventManager : TimeEventProvider {

    /**
     * 訂閱目標時間事件
     *
     * @param listener 時間事件監聽器
     * @return 是否訂閱成功
     */
    suspend fun subscribe(listener: TimeEventListener): Result<Unit>

    /**
     * 訂閱目標時間事件
     *
     * @param listener 時間事件監聽器
     * @param typeKClass 商品類型
     * @param target 標的商品
     */
    suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        target: String
    ): Result<Unit> {
        return subscribe(listener, typeKClass, listOf(target))
    }

    suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit>

    /**
     * Removes a listener without naming a type or targets, the counterpart of the listener-only
     * subscribe.
     */
    suspend fun unsubscribe(listener: TimeEventListener): Result<Unit>

    suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        target: String
    ): Result<Unit> {
        return unsubscribe(listener, typeKClass, listOf(target))
    }

    suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit>
}

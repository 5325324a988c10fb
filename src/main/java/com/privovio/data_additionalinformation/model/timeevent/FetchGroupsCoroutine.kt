/*
 * Turns a map from commodity type to subscription arguments into one Deferred result per type,
 * created in the caller's coroutine scope. Each type's targets are deduplicated into a set. An
 * empty set gets an eagerly started empty result. Otherwise the type gets a lazily started
 * FetchTargetsByType call.
 */
package com.privovio.data_additionalinformation.model.timeevent

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.reflect.KClass

/**
 * 呼叫 GroupsArgument 的 target invoke，來取得各自商品類型的 targets
 */
internal class FetchGroupsCoroutine(
    private val groupArguments: Map<KClass<out CommodityValidTime>, List<TimeEventManagerImpl.CommodityValidTimeArgument>>,
    private val impl: TimeEventManagerImpl
) {

    /**
     * @return 回傳各自商品的結果
     */
    suspend operator fun CoroutineScope.invoke(): List<Deferred<Result<List<AdditionalInformation>>>> {
        // The returned list follows the map's iteration order, with one Deferred per map key.
        return groupArguments.asSequence()
            .map { (typeKClass, arguments) ->
                val targets = arguments
                    .map { argument -> argument.target }
                    .toSet()

                val deferred = if (targets.isEmpty()) {
                    // 如果沒有, 不需要打 Api
                    val emptyAction = EmptyTargetsFetch()
                    async {
                        emptyAction()
                    }
                } else {
                    val fetchTargetByType = FetchTargetsByType(
                        impl = impl,
                        typeKClass = typeKClass,
                        targets = targets
                    )
                    // LAZY means the fetch runs only once the Deferred is started or awaited, so a
                    // caller that never awaits it triggers no lookup.
                    async(
                        start = CoroutineStart.LAZY
                    ) {
                        fetchTargetByType()
                    }
                }
                deferred
            }
            .toList()
    }

}

/*
 * Drains an actor's channel one Action at a time and applies each action to the repository's
 * shared subscriber list and commodity cache. An action either changes the list or sends data to
 * the subscribers whose subscribeCommKy matches. A single loop handles every action in arrival
 * order, so each change to the list finishes before the next notification reads it. Processing
 * stops when the channel is closed.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCalculationTarget
import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCommodity
import com.privovio.android_linenrufuture.model.additionalinformation.subscribers.CalculationRepositorySubscriber
import com.privovio.android_linenrufuture.repositories.FuturesCalculationRepositoryImpl
import com.privovio.android_linenrufuture.repositories.FuturesCalculationRepositoryImpl.Action
import kotlinx.coroutines.channels.ActorScope

class FuturesActionProcessor(
    private val repository: FuturesCalculationRepositoryImpl
) {
    suspend fun process(scope: ActorScope<Action>) {
        for (action in scope.channel) {
            when (action) {
                is Action.AddFutureSubscriber -> {
                    repository.subscribers.add(action.subscriber)
                }
                is Action.RemoveSubscribe -> {
                    //先查有無需要退維護訂閱
                    val unsubKy: String = action.subscriber.subscribeCommKy
                    repository.subscribers.removeIf(RemoveSubscriberPredicate(action))
                    val find: CalculationRepositorySubscriber<FuturesCalculationTarget, FuturesCommodity>? =
                        repository.subscribers.firstNotNullOfOrNull {
                            if (it.subscribeCommKy == unsubKy) it else null
                        }
                    if (find == null) {
                        repository.unsubscribeCommKey(unsubKy)
                    }
                }
                is Action.ClearAllSubscribers -> {
                    repository.subscribers.clear()
                }
                is Action.CleanData -> {
                    // Resubscribe the commodity key of every remaining subscriber
                    repository.subscribers.forEach {
                        repository.resubscribeFuturesByCommKey(it.subscribeCommKy)
                    }
                }
                is Action.InformedFutureCalculation -> {
                    val calculationList: List<FuturesCalculationTarget> = action.calculationList
                    for (subs in repository.subscribers) {
                        // Every subscriber is notified, even when no entry matches its key and the
                        // list it receives is empty.
                        val target: List<FuturesCalculationTarget> = calculationList.mapNotNull {
                            if (it.commKey == subs.subscribeCommKy) it else null
                        }
                        subs.onInformedCalculation(target)
                    }
                }
                is Action.OnAllFutureCommodity -> {
                    val commodityList: List<FuturesCommodity> = action.commodityList
                    val cacheItem: Map<String, FuturesCommodity> =
                        commodityList.associateBy { it.commKey }
                    repository.commodityCache.putAll(cacheItem)
                    for (subs in repository.subscribers) {
                        // Subscribers whose key is absent from this batch are skipped.
                        val item = cacheItem[subs.subscribeCommKy] ?: continue
                        subs.onInformedCommodity(item)
                    }
                }
                is Action.RealtimeFutureCalculation -> {
                    val calc: FuturesCalculationTarget = action.calculation
                    // filter copies the matches into a new list before any callback runs.
                    val subs = repository.subscribers.filter { it.subscribeCommKy == calc.commKey }
                    subs.forEach { it.onRealtimeCalculation(calc) }
                }
                is Action.OnException -> {
                    // Exceptions are broadcast to every subscriber regardless of key.
                    repository.subscribers.forEach {
                        it.onException(action.exception)
                    }
                }
            }
        }

    }
}

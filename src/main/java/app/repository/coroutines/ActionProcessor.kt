/*
 * Runs as an actor body, taking repository Action messages from its channel one at a time and
 * applying each to the repository's subscribers and commodityMap before receiving the next.
 * Subscriber changes, calculation and commodity data, refetch requests and errors all arrive as
 * actions, and data goes to subscribers by matching their subscribeCommKy.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.IndexCalculationRepositoryImpl
import kotlinx.coroutines.channels.ActorScope

suspend fun ActorScope<IndexCalculationRepositoryImpl.Action>.ActionProcessor(
    repository: IndexCalculationRepositoryImpl
) {
    // The loop ends only once the channel is closed and drained, so actions are handled strictly
    // in the order they were sent.
    for (action in this.channel) {
        when (action) {
            is IndexCalculationRepositoryImpl.Action.AddIndexSubscriber -> {
                repository.subscribers.add(action.subscriber)
            }

            is IndexCalculationRepositoryImpl.Action.RemoveSubscribe -> {
                val subscribeCommKy = action.subscriber.subscribeCommKy
                // Every subscriber equal to this one is removed, not only the first match.
                repository.subscribers.removeIf {
                    it == action.subscriber
                }
                // Stop the remote subscription once no subscriber listens to this key anymore
                val isNeedUnsubscribe =
                    repository.subscribers.firstOrNull { it.subscribeCommKy == subscribeCommKy } == null
                // With subscribers A and B both on key X, removing A keeps B and no unsubscribe
                // happens; removing B afterwards unsubscribes X.
                if (isNeedUnsubscribe) {
                    repository.unsubscribeGetTarget(commKey = subscribeCommKy)
                }
            }

            is IndexCalculationRepositoryImpl.Action.ClearAllSubscribers -> {
                repository.subscribers.clear()
            }

            is IndexCalculationRepositoryImpl.Action.InformedIndexCalculation -> {
                val calculations = action.calculationList
                repository.subscribers.forEach {
                    // A subscriber with no matching calculations is still called, with an empty
                    // list.
                    it.onInformedCalculation(calculations.filter { calculation ->
                        calculation.commKey == it.subscribeCommKy
                    })
                }
            }

            is IndexCalculationRepositoryImpl.Action.OnAllIndexCommodity -> {
                // If two commodities share a commKey, the later one wins; putAll replaces matching
                // entries and keeps the rest.
                val map = action
                    .commodityList
                    .associateBy { it.commKey }
                repository.commodityMap.putAll(map)
                repository.subscribers.forEach {
                    map[it.subscribeCommKy]?.apply {
                        it.onInformedCommodity(this)
                    }
                }
            }

            is IndexCalculationRepositoryImpl.Action.CleanData -> {
                // Two subscribers on the same key trigger two fetches for that key.
                repository.subscribers.forEach { repository.fetchIndexByCommKey(commKey = it.subscribeCommKy) }
            }

            is IndexCalculationRepositoryImpl.Action.RealtimeIndexCalculation -> {
                repository.subscribers.filter {
                    it.subscribeCommKy == action.calculation.commKey
                }.forEach {
                    it.onRealtimeCalculation(action.calculation)
                }
            }

            is IndexCalculationRepositoryImpl.Action.OnException -> {
                // Errors go to every subscriber, whatever its key.
                repository.subscribers.forEach {
                    it.onException(action.exception)
                }
            }
        }
    }
}

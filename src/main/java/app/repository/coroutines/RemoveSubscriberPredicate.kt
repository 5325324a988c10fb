/*
 * Matches the one subscriber named in a RemoveSubscribe action, for use with removeIf on the
 * repository's subscriber list, comparing by equals rather than by commodity key.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCalculationTarget
import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCommodity
import com.privovio.android_linenrufuture.model.additionalinformation.subscribers.CalculationRepositorySubscriber
import com.privovio.android_linenrufuture.repositories.FuturesCalculationRepositoryImpl.Action
import java.util.function.Predicate

class RemoveSubscriberPredicate(private val action: Action) :
    Predicate<CalculationRepositorySubscriber<FuturesCalculationTarget, FuturesCommodity>> {
    /**
     * The action must be a RemoveSubscribe; any other Action type makes the cast below throw.
     */
    override fun test(subscriber: CalculationRepositorySubscriber<FuturesCalculationTarget, FuturesCommodity>): Boolean {
        return subscriber == (action as Action.RemoveSubscribe).subscriber
    }
}

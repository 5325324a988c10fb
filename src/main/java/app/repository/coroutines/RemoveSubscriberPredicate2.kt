/*
 * Matches elements equal to the subscriber in a RemoveSubscribe action; any other action kind, or
 * a non-null element that is not a subscriber, throws ClassCastException.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.model.additionalinformation.subscribers.CalculationRepositorySubscriber
import com.privovio.android_linenrufuture.repositories.IndexCalculationRepositoryImpl.Action
import java.util.function.Predicate

class RemoveSubscriberPredicate2(
    private val action: Action
) : Predicate<Any> {
    override fun test(t: Any?): Boolean {
        return CalculationRepositorySubscriber::class.java.cast(t) == (action as Action.RemoveSubscribe).subscriber
    }
}

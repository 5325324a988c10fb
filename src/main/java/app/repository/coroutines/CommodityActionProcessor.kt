/*
 * Drains an actor's channel of Action messages and applies each one to the shared state of a
 * CommodityValidTimeRepositoryImpl. Init and End subscribe and unsubscribe its non-filter
 * listener, and AddListener and RemoveListener edit its listener list. The On-event actions are
 * logged and passed to the impl's notify methods along with the whole listener list. Within this
 * loop, one coroutine takes the messages in sequence, so list edits made here never overlap a
 * notification made here.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.CommodityValidTimeRepositoryImpl
import com.privovio.android_linenrufuture.repositories.CommodityValidTimeRepositoryImpl.Action
import com.privovio.android_linenrufuture.utils.Logg

import kotlinx.coroutines.channels.ActorScope

class CommodityActionProcessor(private val impl: CommodityValidTimeRepositoryImpl) {

    // Handles the actor's actions one at a time, in the order they were sent
    suspend fun process(coroutineScope: ActorScope<Action>) {
        // The loop suspends while the channel is empty and ends only when the channel is closed,
        // so process returns only after that close.
        for (action in coroutineScope.channel) {
            when (action) {
                is Action.Init -> {
                    impl.subscribeNonFilterUseCase(
                        impl.timeEventNonFilterListener
                    )
                }
                is Action.End -> {
                    impl.unsubscribeNonFilterUseCase(
                        impl.timeEventNonFilterListener
                    )
                }
                is Action.AddListener -> {
                    impl.listeners.add(action.listener)
                }
                is Action.RemoveListener -> {
                    // Removes every listener whose commKey and kClazz both match the requested
                    // one, not only that exact instance, so all duplicates with that pair go.
                    impl.listeners.removeIf(
                        RemoveListenerPredicate(action)
                    )
                }
                is Action.OnOpen -> {
                    Logg.debugLog(CommodityValidTimeRepositoryImpl.tag, "Action onOpen ${action.typeKClass} ${action.data}")
                    impl.notifyOnOpen(impl.listeners, action.typeKClass, action.data)
                }
                is Action.OnClose -> {
                    Logg.debugLog(CommodityValidTimeRepositoryImpl.tag, "Action OnClose ${action.typeKClass} ${action.data}")
                    impl.notifyOnClose(impl.listeners, action.typeKClass, action.data)
                }
                is Action.OnLiquidated -> {
                    Logg.debugLog(CommodityValidTimeRepositoryImpl.tag, "Action OnLiquidated ${action.typeKClass} ${action.data}")
                    impl.notifyOnLiquidated(impl.listeners, action.typeKClass, action.data)
                }
                is Action.OnExpire -> {
                    Logg.debugLog(CommodityValidTimeRepositoryImpl.tag, "Action OnExpire ${action.typeKClass} ${action.data}")
                    impl.notifyOnExpire(impl.listeners, action.typeKClass, action.data)
                }
                is Action.OnError -> {
                    // Errors are only logged, and no listener is told about them.
                    Logg.debugLog(CommodityValidTimeRepositoryImpl.tag, "Action OnExpire ${action.typeKClass} ${action.throwable.message}")
                }
            }
        }
    }
}

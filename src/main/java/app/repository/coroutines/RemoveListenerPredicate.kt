/*
 * Matches listeners that share both commKey and kClazz with the listener carried by a
 * RemoveListener action.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.CommodityValidTimeRepositoryImpl.Action
import com.privovio.android_linenrufuture.repositories.indexcalculation.model.data.CommodityValidTimeEventListener

import java.util.function.Predicate

class RemoveListenerPredicate(val action: Action) :
    Predicate<CommodityValidTimeEventListener> {
    override fun test(t: CommodityValidTimeEventListener): Boolean {
        // The action must be a RemoveListener, and any other subtype fails this cast with
        // ClassCastException.
        return (action as Action.RemoveListener).listener.let { removeListener ->
            t.commKey == removeListener.commKey && t.kClazz == removeListener.kClazz
        }
    }
}

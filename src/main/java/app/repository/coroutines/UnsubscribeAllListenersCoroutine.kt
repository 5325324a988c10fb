/*
 * Starts one UnsubscribeListenerCoroutine per registered listener as async children of the
 * caller's scope, and clears the repository's listener list only after every one of them has
 * finished.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.FuturesCalculationRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class UnsubscribeAllListenersCoroutine(private val repository: FuturesCalculationRepositoryImpl) {
    /**
     * Unsubscribes every registered listener in parallel, then clears the listener list.
     */
    suspend fun unsubscribeAll(scope: CoroutineScope) {
        repository.getTargetListeners.map { listener ->
            scope.async {
                UnsubscribeListenerCoroutine(
                    repository = repository,
                    listener = listener,
                ).unsubscribe()
            }
        }.awaitAll()
        // Reached only if awaitAll returns; if any unsubscribe fails, awaitAll throws and the list
        // is left as it was.
        repository.getTargetListeners.clear()
    }
}

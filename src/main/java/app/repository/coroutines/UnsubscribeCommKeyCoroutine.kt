package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.IndexCalculationRepositoryImpl
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Unsubscribes every listener of the given commKey in parallel, then drops them from the list.
suspend fun IndexCalculationRepositoryImpl.UnsubscribeCommKeyCoroutine(
    commKey: String
): Boolean {
    // Returns the result of removeIf, so false when no listener has this commKey.
    return coroutineScope {
        val tasks = mutableListOf<Deferred<Unit>>()
        getTargetListeners.filter { it.commKey == commKey }
            .forEach { listener ->
                tasks.add(async { UnsubscribeListenerCoroutine(listener) })
            }
        // If any unsubscribe throws, awaitAll rethrows and the remaining jobs are cancelled, so
        // the list stays unpruned.
        tasks.awaitAll()
        getTargetListeners.removeIf { it.commKey == commKey }
    }
}

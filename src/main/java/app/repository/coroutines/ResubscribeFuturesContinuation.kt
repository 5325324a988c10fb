/*
 * Wraps a suspending call to the repository's resubscribeFuturesByCommKey, always passing a null
 * key.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.FuturesCalculationRepositoryImpl

class ResubscribeFuturesContinuation(private val repository: FuturesCalculationRepositoryImpl) {
    suspend fun resubscribe() {
        repository.resubscribeFuturesByCommKey(null)
    }
}

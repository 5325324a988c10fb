/*
 * Unsubscribes each entry of the impl's getTargetListeners at the same time, then clears that
 * list.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.IndexCalculationRepositoryImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class UnsubscribeAllListeners(
    private val impl: IndexCalculationRepositoryImpl
) {

    suspend fun run(coroutineScope: CoroutineScope) {
        // Each call runs in the caller's scope. awaitAll rethrows the first failure, and if one
        // fails, the clear below is skipped.
        impl.getTargetListeners
            .map { calculationGetTargetListener ->
                coroutineScope.async {
                    impl.unsubscribeCalculationUseCase(
                        calculationGetTargetListener,
                        calculationGetTargetListener.dataType
                    )
                }
            }.awaitAll()
        impl.getTargetListeners.clear()
    }
}

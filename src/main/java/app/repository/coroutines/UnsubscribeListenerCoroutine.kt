/*
 * Unsubscribes one calculation listener by handing it and its own dataType to
 * unsubscribeCalculationUseCase, either as a suspend extension on IndexCalculationRepositoryImpl
 * or through a class bound to a FuturesCalculationRepositoryImpl.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.FuturesCalculationRepositoryImpl
import com.privovio.android_linenrufuture.repositories.FuturesCalculationRepositoryImpl.CalculationGetTargetListener
import com.privovio.android_linenrufuture.repositories.IndexCalculationRepositoryImpl

/**
 * UnsubscribeCommKeyCoroutine starts one of these calls per listener matching a commKey and runs
 * them in parallel.
 */
suspend fun IndexCalculationRepositoryImpl.UnsubscribeListenerCoroutine(
    listener: IndexCalculationRepositoryImpl.CalculationGetTargetListener
) {
    unsubscribeCalculationUseCase(
        listener,
        listener.dataType
    )
}

class UnsubscribeListenerCoroutine(
    private val repository: FuturesCalculationRepositoryImpl,
    private val listener: CalculationGetTargetListener,
) {
    fun unsubscribe() {
        repository.unsubscribeCalculationUseCase(
            listener,
            listener.dataType
        )
    }
}

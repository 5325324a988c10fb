/*
 * Under the repository mutex, refreshes commodity data, drops any existing remote subscription for
 * a key, then registers a fresh listener for it and subscribes through the use case.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.model.additionalinformation.data.GetTargetDataType
import com.privovio.android_linenrufuture.repositories.IndexCalculationRepositoryImpl
import kotlinx.coroutines.sync.withLock

suspend fun SubscribeGetTargetRoutine(repository: IndexCalculationRepositoryImpl, commKey: String) {
    repository.mutex.withLock {
        repository.fetchIndexCommodity()
        repository.unsubscribeGetTarget(commKey = commKey)
        val dataType = GetTargetDataType.INDEX_CALCULATION
        repository.CalculationGetTargetListener(
            commKey = commKey,
            dataType = dataType
        ).apply listener@{
            repository.getTargetListeners.apply {
                // Removing first means calling this twice for one key leaves one listener for it,
                // not two.
                removeIf { it.commKey == commKey }
                add(this@listener)
            }
            repository.subscribeGetTargetUseCase(this, dataType)
        }
    }
}

/*
 * Fetches the index commodity list through the impl's use case and keeps only the IndexCommodity
 * items. It then sends them to the impl's action channel as an OnAllIndexCommodity action, so
 * whatever consumes that channel handles the result and fetch returns nothing.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.model.additionalinformation.data.GetTargetDataType
import com.privovio.android_linenrufuture.model.additionalinformation.data.IndexCommodity
import com.privovio.android_linenrufuture.repositories.IndexCalculationRepositoryImpl
import com.privovio.android_linenrufuture.repositories.IndexCalculationRepositoryImpl.Action
import com.privovio.domain_additionalinformation.data.ProcessingStep

class IndexCommodityFetcher(
    private val impl: IndexCalculationRepositoryImpl,
) {
    suspend fun fetch() {
        val dataType = GetTargetDataType.INDEX_COMMODITY
        // No processing steps are applied, and the class and cache strategy both come from the
        // INDEX_COMMODITY data type.
        val getIndexCommodityListResult = impl.indexCommodityUseCase(
            dataType.kClazz,
            listOf<ProcessingStep>(),
            dataType.cacheStrategy
        )
        // A failed fetch sends nothing
        getIndexCommodityListResult.getOrNull()
            ?.filterIsInstance<IndexCommodity>()
            ?.also {
                impl.actionChannel.send(
                    Action.OnAllIndexCommodity(it)
                )
            }
    }
}

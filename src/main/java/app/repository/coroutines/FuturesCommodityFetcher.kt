/*
 * Fetches every futures commodity once through the repository's get-all use case, using the
 * FUTURES_COMMODITY type's class and cache strategy, and reports the result as an action on the
 * repository's channel instead of returning it.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCommodity
import com.privovio.android_linenrufuture.model.additionalinformation.data.GetTargetDataType
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.android_linenrufuture.repositories.FuturesCalculationRepositoryImpl
import com.privovio.android_linenrufuture.repositories.FuturesCalculationRepositoryImpl.Action.OnAllFutureCommodity
import com.privovio.android_linenrufuture.repositories.FuturesCalculationRepositoryImpl.Action.OnException

/**
 * Loads all futures commodities and forwards the result (or the failure) to the repository's action channel.
 */
class FuturesCommodityFetcher(
    private val repository: FuturesCalculationRepositoryImpl
) {

    suspend fun fetch() {
        // On success, filterIsInstance keeps only FuturesCommodity elements, so a result of five
        // items, two of another type, sends a list of three, and an empty result still sends an
        // empty list. On failure the throwable is wrapped with the FUTURES_COMMODITY class and
        // sent as OnException.
        repository.getAllUseCase.invoke(
            typeKClass = GetTargetDataType.FUTURES_COMMODITY.kClazz,
            processingSteps = listOf(),
            strategy = GetTargetDataType.FUTURES_COMMODITY.cacheStrategy
        ).fold(
            onSuccess = {
                repository.actionChannel.send(
                    OnAllFutureCommodity(
                        commodityList = it.filterIsInstance<FuturesCommodity>(),
                    )
                )
            },
            onFailure = {
                repository.actionChannel.send(
                    OnException(
                        exception = AdditionalInformationException(
                            dataTypeKClass = GetTargetDataType.FUTURES_COMMODITY.kClazz,
                            throwable = it
                        )
                    )
                )
            }
        )
    }
}

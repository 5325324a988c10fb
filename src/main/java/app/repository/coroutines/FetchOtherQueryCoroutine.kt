/*
 * Runs one query for a single data type and reports the outcome to the repository's action channel
 * instead of returning it. The request carries the type's class, request and response types and
 * cache strategy, plus its commKey value serialized by the repository's Gson as a one-element JSON
 * array. A success with a first item sends OnApi, while an empty list, a null first item or a
 * failed call sends OnException carrying the type's class. Each send suspends until the channel
 * accepts the action.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.model.additionalinformation.data.GetOtherQueryDataType
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.android_linenrufuture.repositories.GetOtherQueryRepositoryImpl
import com.privovio.android_linenrufuture.repositories.GetOtherQueryRepositoryImpl.Action.OnApi
import com.privovio.android_linenrufuture.repositories.GetOtherQueryRepositoryImpl.Action.OnException
import com.privovio.android_linenrufuture.utils.Logg

/**
 * Queries the API for [dataType] and sends the first returned item, or an error, to the repository.
 */
class FetchOtherQueryCoroutine(
    private val repository: GetOtherQueryRepositoryImpl,
    private val dataType: GetOtherQueryDataType,
) {
    suspend fun fetch() {
        repository.getOtherQueryUseCase(
            typeKClass = dataType.kClazz,
            requestType = dataType.requestType,
            responseType = dataType.responseType,
            value = repository.gson.toJson(listOf(dataType.jsonValueCommKey)),
            processingSteps = listOf(),
            strategy = dataType.cacheStrategy
        ).onSuccess { list ->
            list.firstOrNull()
                .also {
                    Logg.debugLog("LinenruMarketUseCase", "燈號api $list")
                }
                .also { data ->
                    if (data == null) {
                        // firstOrNull yields null both for an empty list and for a list whose
                        // first element is null, so both cases are reported as an error.
                        repository.actionChannel.send(
                            OnException(
                                exception = AdditionalInformationException(
                                    dataTypeKClass = dataType.kClazz,
                                    throwable = Throwable("null value from 'getOtherQueryUseCase'")
                                )
                            )
                        )
                    } else {
                        // Only the first element is forwarded; any further items in the list are
                        // dropped.
                        repository.actionChannel.send(
                            OnApi(
                                data = data
                            )
                        )
                    }
                }
        }.onFailure {
            repository.actionChannel.send(
                OnException(
                    exception = AdditionalInformationException(
                        dataTypeKClass = dataType.kClazz,
                        throwable = it
                    )
                )
            )
        }
    }
}

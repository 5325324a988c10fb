/*
 * Chains a subscription with a filtered fetch. SubscribeUseCase is called with a
 * GetRemoteAfterSubscribeListener, which wraps the caller's listener and coroutine context and
 * carries a block that runs GetMultipleUseCase. This invoke does not suspend and returns nothing,
 * so any output has to come back through that listener.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.AdditionalInformationMultipleListener
import com.privovio.domain_additionalinformation.model.GetRemoteAfterSubscribeListener
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

/**
 * 先取得註冊資料後，再執行 [GetMultipleUseCase]
 *
 * @see [SubscribeUseCase]
 * @see [GetMultipleUseCase]
 */
class GetMultipleAfterSubscribeMultipleUseCase(
    private val subscribeUseCase: SubscribeUseCase,
    private val getMultipleUseCase: GetMultipleUseCase,
) {
    /**
     * value is the filter sent with the subscription and defaults to empty, while apiValue is
     * required and is the filter for the GetMultipleUseCase query. Both steps share typeKClass and
     * keyNamePath.
     */
    operator fun invoke(
        listener: AdditionalInformationMultipleListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String> = emptyList(),
        value: String = "",
        apiValue: String,
        processingSteps:  List<ProcessingStep> = emptyList(),
        cacheStrategy  : CacheStrategy,
        context: CoroutineContext = EmptyCoroutineContext
    ) {
        subscribeUseCase(
            listener = GetRemoteAfterSubscribeListener(
                outputListener = listener,
                context = context
            ) {
                // This block is handed to the listener rather than run here, and only this fetch
                // uses processingSteps and cacheStrategy.
                getMultipleUseCase(
                    typeKClass = typeKClass,
                    keyNamePath = keyNamePath,
                    value = apiValue,
                    processingSteps = processingSteps,
                    strategy = cacheStrategy
                )
            },
            typeKClass = typeKClass,
            providerType = providerType,
            keyNamePath = keyNamePath,
            value = value
        )
    }
}

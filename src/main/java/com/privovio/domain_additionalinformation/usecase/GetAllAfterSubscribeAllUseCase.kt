/*
 * Chains a subscription to a follow-up fetch: it wraps the caller's listener in a
 * GetRemoteAfterSubscribeListener that carries a block calling GetAllUseCase, then hands that
 * wrapper to SubscribeUseCase. The type class feeds both steps, while keyNamePath and value reach
 * only the subscription, and processingSteps and cacheStrategy reach only the fetch. The coroutine
 * context goes to the wrapper together with the block.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.AdditionalInformationAllListener
import com.privovio.domain_additionalinformation.model.GetRemoteAfterSubscribeListener
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

/**
 * Subscribes first, then fetches all data of the type through [GetAllUseCase].
 */
class GetAllAfterSubscribeAllUseCase constructor(
    private val subscribeUseCase: SubscribeUseCase,
    private val getAllUseCase: GetAllUseCase
) {

    /**
     * keyNamePath, value and processingSteps default to empty, and context defaults to
     * EmptyCoroutineContext; cacheStrategy has no default and must be given.
     */
    operator fun invoke(
        listener: AdditionalInformationAllListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String> = emptyList(),
        value: String = "",
        processingSteps: List<ProcessingStep> = emptyList(),
        cacheStrategy: CacheStrategy,
        context: CoroutineContext = EmptyCoroutineContext
    ) {
        // The block is only handed over here, not run; getAllUseCase runs only if the wrapper
        // invokes it.
        subscribeUseCase(
            listener = GetRemoteAfterSubscribeListener(
                outputListener = listener,
                context = context,
                block = {
                    getAllUseCase(
                        typeKClass = typeKClass,
                        processingSteps = processingSteps,
                        strategy = cacheStrategy
                    )
                }
            ),
            providerType = providerType,
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = value
        )
    }
}
